/*
 * Keeps a six-entry high-score table in static parallel arrays and moves it to and from record 1
 * of the "erms" record store, sorting it by score before each save. A separate method opens the
 * "elevel" store and reads one int from its record 1. Every method reuses the same static stream,
 * buffer and store fields, so concurrent calls would share them.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class ScoreStore
{
		private static ByteArrayInputStream inputBuffer;
		private static ByteArrayOutputStream outputBuffer;
		private static DataInputStream dataIn;
		private static DataOutputStream dataOut;
		
		/**
		 * Index i of names pairs with index i of scores; loading and saving walk names.length
		 * entries in that pairing.
		 */
		static String[] names = {"A", "B", "C", "D", "E", "F"};
		static int[] scores = {0, 0, 0, 0, 0, 0};
		
		/**
		 * Exchange sort, descending and in place, moving each name with its score. For example {5,
		 * 9} becomes {9, 5} when i=0 and j=1.
		 */
		private static void sortByScore (String[] names, int[] scores)
		{
				for (int i = 0; i < scores.length - 1; i++)
				{
						for (int j = i + 1; j < scores.length; j++)
						{
								// Equal scores are never swapped by this comparison.
								if (scores[i] < scores[j])
								{
										int tmpInt;
										tmpInt = scores[i];
										scores[i] = scores[j];
										scores[j] = tmpInt;
										
										String tmpName;
										tmpName = names[i];
										names[i] = names[j];
										names[j] = tmpName;
								}
						}				
				}
		}

		static void saveScores (String[] names, int[] scores)
		{
				try
				{
						// Passing true creates the store on first use.
						scoreStore = RecordStore.openRecordStore ("erms", true);
						outputBuffer = new ByteArrayOutputStream();
						dataOut = new DataOutputStream (outputBuffer);

						// The sort changes the caller's arrays, so both memory and the saved
						// record end up highest first.
						sortByScore (names, scores);

						for (int i = 0; i < names.length; i++)
						{
								// Each entry is a 4-byte int followed by a length-prefixed UTF
								// string, the order loadScores reads back.
								dataOut.writeInt (scores[i]);
								dataOut.writeUTF (names[i]);
						}
						recordBytes = outputBuffer.toByteArray();
						// The first addRecord on an empty store gets ID 1, so later saves
						// overwrite that one record.
						if (scoreStore.getNumRecords() > 0)
						 scoreStore.setRecord (1,recordBytes, 0, recordBytes.length);
						else
						 scoreStore.addRecord (recordBytes, 0, recordBytes.length);
						scoreStore.closeRecordStore();
						dataOut = null;
						outputBuffer = null;
				}
				catch (Exception ex)
				{
					System.out.println("Exception caught "+ex);
				}
		}
		
		private static RecordStore scoreStore;
		
		private static byte [] recordBytes;
		
		static void loadScores(String[] names, int[] scores)
		{
				try
				{
						scoreStore = RecordStore.openRecordStore ("erms", true);
						// With no record yet, the arrays keep their current values.
						if (scoreStore.getNumRecords() > 0)
						{
								recordBytes = scoreStore.getRecord(1);
								inputBuffer = new ByteArrayInputStream (recordBytes);
								dataIn = new DataInputStream (inputBuffer);

								// A record holding fewer entries throws, and the catch below runs
								// with the earlier slots already overwritten.
								for (int i = 0; i < names.length; i++)
								{
										scores[i] = dataIn.readInt();
										names[i] = dataIn.readUTF();
								}
								dataIn = null;
								inputBuffer = null;
						}
						scoreStore.closeRecordStore();
					}
				catch (Exception ex)
				{
					System.out.println("Exception caught "+ex);
				}
			
		}		
		

		private static RecordStore levelStore;
	
		
		static void loadLevel()
		{
				try
				{
						// Same pattern as loadScores, but it reads only a single int from record
						// 1.
						levelStore = RecordStore.openRecordStore ("elevel", true);
						if (levelStore.getNumRecords() > 0)
						{
								recordBytes = levelStore.getRecord(1);
								inputBuffer = new ByteArrayInputStream (recordBytes);
								dataIn = new DataInputStream (inputBuffer);

								int levelLoad = dataIn.readInt();

								dataIn = null;
								inputBuffer = null;
						}
						levelStore.closeRecordStore();
					}
				catch (Exception ex)
				{
					System.out.println("Exception caught "+ex);
				}			
		}
	}
