// A stand-in for the carrier's SMS network, host-side only, not the real thing: it replaces the
// empty org.microemu.cldc.sms.Connection of microemu-jsr-120 (which returns null from open) and,
// instead of sending anything, prints one line per sent message to System.out.

package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection
{
	private String address;

	public Connection()
	{
	}

	public javax.microedition.io.Connection open (String name) throws IOException
	{
		Connection c = new Connection();
		c.address = name;
		return c;
	}

	public Message newMessage (String type)
	{
		return newMessage (type, address);
	}

	public Message newMessage (String type, String address)
	{
		Text message = new Text();
		message.setAddress (address);
		return message;
	}

	public int numberOfSegments (Message message)
	{
		return 1;
	}

	public Message receive() throws IOException
	{
		throw new IOException ("receive not supported");
	}

	public void send (Message message) throws IOException
	{
		String to = message.getAddress() != null ? message.getAddress() : address;
		System.out.println ("SMS to " + to + ": " + ((TextMessage) message).getPayloadText());
	}

	public void setMessageListener (MessageListener listener) throws IOException
	{
	}

	public void close() throws IOException
	{
	}

	static final class Text implements TextMessage
	{
		private String address;
		private String text;
		private final Date timestamp = new Date();

		public String getAddress() { return address; }
		public void setAddress (String address) { this.address = address; }
		public Date getTimestamp() { return timestamp; }
		public String getPayloadText() { return text; }
		public void setPayloadText (String text) { this.text = text; }
	}
}
