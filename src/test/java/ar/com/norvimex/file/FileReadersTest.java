/*
 * Checks the file readers both through their command-line mains and through the reader and type
 * classes called directly. run returns what a main printed. Most mains print a timing line, so
 * those checks match only the start or the end of the output. Direct tests read keyed, sequential,
 * pipe and random-access files against XML structures. They also check the packed, little-endian
 * and justified field types, and that readers return null at the end of their data. Pipe readers
 * are built while os4690.pipes is set, and restore puts the previous value back.
 */
package ar.com.norvimex.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.OS4690.POSPipeInputStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The file readers: each main runs in its own JVM in the folder of the made-up files
 * (src/test/resources/file: structure.xml, trabajos/Structure.xml, ../arts/transaction.xml), as the
 * README runs them; then the types, the keyed blocks and the ends of the streams.
 */
public class FileReadersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A path relative to the working directory, where the build copies the made-up files from
	 * src/test/resources/file.
	 */
	private final File dir = new File("target/test-classes/file");

	@Test
	public void keyFileDumpsTheRecordsOfAKeyedFile() throws Exception {
		String out = run("KeyFile", 0, "../file/OPERATOR");
		// The timing line after the records varies from run to run, so only the two ends of the
		// output are compared.
		assertTrue(out, out.startsWith("00000001\tprueba\t00000002\tcajero\t00000003\tprueba\tTiempo ") && out.endsWith("\nRegistro 3\n"));
	}

	@Test
	public void keyedFileLooksAnItemUpByKey() throws Exception {
		String out = run("KeyedFile", 0, "EAMITEMR", "779000000017");
		// This main prints no timing line, so its whole output is compared.
		assertEquals("Codigo Barras \t779000000017\nPrecio \t00000980\nDescripcion \tYERBA 500G\n", out);
	}

	@Test
	public void secuencialFileDumpsADelimitedFileWithItsConditionalLayouts() throws Exception {
		String out = run("SecuencialFile", 0, "../file/ticket.txt");
		assertTrue(out, out.startsWith("fileStringticket.txt\nV\tAZUCAR\t1250\tP\tEFECTIVO\tV\tYERBA\t980\tTiempo "));
	}

	@Test
	public void searchFileDumpsTheRecordsWhoseNameMatches() throws Exception {
		String out = run("SearchFile", 0, "OPERATOR");
		// Only records 1 and 3 appear, and the last line counts two records.
		assertTrue(out, out.startsWith("00000001\tprueba\t00000003\tprueba\tTiempo ") && out.endsWith("\nRegistro 2\n"));
	}

	@Test
	public void searchKeyFileAndSecuencialPOSFileReadThroughTheOperatingSystemFiles() throws Exception {
		SearchKeyFile keyFile = new SearchKeyFile(new File(dir, "EAMITEMR"));
		keyFile.setStructure(keyFile.createStructure(keyFile.getDocument(dir + "/structure.xml")));
		// Keys are 12-digit codes packed by Pack. A code one higher that is absent from the file
		// gives null instead of an exception.
		assertEquals("AZUCAR 1KG", keyFile.readRecord(new Pack("200000098766").writeValue()).getString("ITEMNAME"));
		assertNull(keyFile.readRecord(new Pack("200000098767").writeValue()));
		keyFile.close();

		SecuencialPOSFile posFile = new SecuencialPOSFile(new File(dir, "ticket.txt"), "r", 48);
		posFile.setStructure(posFile.createStructure(posFile.getDocument(dir + "/trabajos/Structure.xml")));
		Record record = posFile.readRecord(new byte[20], 14, 0, 0, 10);
		assertEquals("P", record.getString(0));
		assertEquals("EFECTIVO", record.getString("MEDIO"));
		assertNull(posFile.readRecord(new byte[20], 100, 0, 0, 10));
		posFile.close();
	}

	@Test
	public void pipeReadersReadRecordsUpToTheEndMarker() throws Exception {
		String out = run("PipeInputStream", 0);
		assertTrue(out, out.startsWith("V\tAZUCAR\tP\tEFECTIVO\tTiempo "));
		assertTrue(out, out.contains("Registro 3\n"));

		// setProperty returns the previous value, which restore puts back afterwards.
		String pipes = System.setProperty("os4690.pipes", dir.getPath());
		ConditionalPipeInputStream pipe = null;
		try {
			// The pipe is built while the property points at dir, and the property is restored
			// before any record is read.
			pipe = new ConditionalPipeInputStream("pi:TICKET", 100);
		} finally {
			restore(pipes);
		}
		pipe.setStructure(pipe.createStructure(pipe.getDocument(dir + "/trabajos/Structure.xml")));
		// The pipe holds two records; the third read gives null.
		assertEquals("AZUCAR", pipe.readRecord().getString("DATO"));
		assertEquals("EFECTIVO", pipe.readRecord().getString("DATO"));
		assertNull(pipe.readRecord());
		pipe.close();
	}

	@Test
	public void bufferedRandomAccessFileMainPrintsFromByte90() throws Exception {
		// With 2000 ms, run requires the main to still be running after two seconds, then stops it
		// and returns what it printed so far.
		assertTrue(run("BufferedRandomAccessFile", 2000).startsWith("Desde el byte 90.\n"));
	}

	@Test
	public void conditionalFixedLayoutsPickTheirFieldsOffsetsAndRecordLength() throws Exception {
		String t = "<type>ar.com.norvimex.file.StringType</type>";
		// TIPO's first byte picks the layout. V gives ITEM and PRECIO in an 8-byte record. PAGO is
		// matched on four bytes and gives MEDIO in bytes 4 to 11 of a 12-byte record.
		File xml = write("Structure.xml", ("<s><structure id='fixed.txt'><recordlength>8</recordlength>"
				+ "<field><name>TIPO</name>" + t + "<offset>0</offset><length>1</length><count>3</count>"
				+ "<structure><condition>V</condition>"
				+ "<field><name>ITEM</name>" + t + "<offset>1</offset><length>5</length></field>"
				+ "<field><name>PRECIO</name>" + t + "<offset>6</offset><length>2</length></field></structure>"
				+ "<structure><condition>PAGO</condition><offset>0</offset><length>4</length><recordlength>12</recordlength>"
				+ "<field><name>MEDIO</name>" + t + "<offset>4</offset><length>8</length></field></structure>"
				+ "</field></structure></s>").getBytes());
		// The lines are 8, 12 and 8 bytes long, matching the record length of the layout each one
		// picks.
		SecuencialFile file = new SecuencialFile(write("fixed.txt", "VAZUCA12\nPAGOEFECTIVO\nVYERBA09".getBytes()));
		file.setStructure(file.createStructure(file.getDocument(xml.getPath())));
		List<String> values = new ArrayList<String>();
		for (Record record = file.readRecord(); record != null; record = file.readRecord()) {
			for (int i = 0; i < file.getRecordStructure().getLength(); i++)
				values.add(record.getString(i));
			values.add(record.getStructure().getRecordSize() + "|");
		}
		file.close();
		// Each record lists its own fields and then its own size, so the PAGO line reports 12
		// while the V lines report 8.
		assertEquals(Arrays.asList("V", "AZUCA", "12", "8|", "PAGO", "EFECTIVO", "12|", "V", "YERBA", "09", "8|"), values);
	}

	@Test
	public void typesConvertPackLittleEndianIntsAndJustifiedStrings() throws Exception {
		// The leading nibble marks the sign: F for 123 and D for -123, followed by the digits.
		assertArrayEquals(new byte[] { (byte) 0xF1, 0x23 }, new Pack("123").writeValue());
		assertArrayEquals(new byte[] { (byte) 0xD1, 0x23 }, new Pack("-123").writeValue());
		assertEquals("-12", new Pack().setStringValue(new byte[] { (byte) 0xFD, 0x12 }));
		// Leading zero bytes add nothing, so 00 00 12 50 reads as 1250.
		assertEquals(1250, ((Pack) new Pack().setValue(new byte[] { 0, 0, 0x12, 0x50 })).getValue());
		// BinaryPack prints the bits of the byte, so 6 reads as 110.
		assertEquals("110", new BinaryPack().setStringValue(new byte[] { 0x06 }));

		// Little-endian: 7A 01 is 0x017A, which is 378.
		assertEquals(378, ((Int2) new Int2().setValue(new byte[] { 0x7A, 0x01 })).getValue());
		assertArrayEquals(new byte[] { 0x7A, 0x01 }, new Int2().writeValue(new Int2(378)));
		assertEquals(0x01020304, ((Int4) new Int4().setValue(new byte[] { 4, 3, 2, 1 })).getValue());
		assertArrayEquals(new byte[] { 4, 3, 2, 1 }, new Int4().writeValue(new Int4(0x01020304)));

		RecordStructure structure = new RecordStructure(10);
		Field right = new Field(new StringType(), "DERECHA", 0, 5);
		right.setJustifyString("R");
		right.setFiller('0');
		Field left = new Field(new StringType(), "IZQUIERDA", 5, 5);
		left.setFiller('*');
		structure.addField(right);
		structure.addField(left);
		Record record = new FixedRecord(10);
		record.setStructure(structure);
		record.setString(0, "12");
		record.setString("IZQUIERDA", "ab");
		// "12" right-justified in five with '0' gives 00012, and "ab" left-justified with '*'
		// gives ab***.
		assertEquals("00012ab***", record.toString());
	}

	/**
	 * A keyed file of 3 blocks of 127-byte records, each block full (the last slot ends at byte
	 * 512), every record in the block its key hashes to.
	 */
	@Test
	public void keyedRecordsAreFoundInTheirHashedBlockAndInEverySlot() throws Exception {
		// Four 512-byte blocks: a header block, then the three data blocks that the offset (block
		// + 1) * 512 addresses.
		byte[] data = new byte[4 * 512];
		data[46] = 127;
		data[48] = 3;
		data[54] = 6;
		data[179] = 2;
		// The file is written once so KeyedFile can open it and hash keys. It is written again at
		// the end of the loop, with the records in place.
		File file = write("ITEMS", data);
		KeyedFile keyedFile = new KeyedFile(file.getPath(), "ITEMS");
		int[] slot = { 4, 4, 4 };
		List<byte[]> keys = new ArrayList<byte[]>();
		for (int code = 1; keys.size() < 12; code++) {
			byte[] key = new Pack(String.format("%012d", code)).writeValue();
			int block = (int) keyedFile.hash(key);
			// Slots start at byte 4 of a block, and four 127-byte records end exactly at 4 + 4 *
			// 127 = 512. A fifth would end at 639, so codes hashing to a full block are skipped
			// until 12 keys fill all three blocks.
			if (slot[block] + 127 > 512)
				continue;
			// For example, the first record of block 1 starts at 2 * 512 + 4 = 1028.
			int offset = (block + 1) * 512 + slot[block];
			System.arraycopy(key, 0, data, offset, 6);
			System.arraycopy(("R" + code).getBytes(), 0, data, offset + 6, ("R" + code).length());
			slot[block] += 127;
			keys.add(key);
		}
		keyedFile.close();
		write("ITEMS", data);

		RecordStructure structure = new RecordStructure(127, 6);
		structure.addField(new Field(new Pack(), "ITEMCODE", 0, 6));
		// The 6-byte packed code and the 121-byte name add up to the 127-byte record.
		structure.addField(new Field(new StringType(), "ITEMNAME", 6, 121));
		keyedFile = new KeyedFile(file.getPath(), "ITEMS");
		keyedFile.setStructure(structure);
		for (byte[] key : keys)
			assertEquals("R" + Integer.parseInt(new Pack().setStringValue(key)), keyedFile.readRecord(key).getString("ITEMNAME"));
		assertNull(keyedFile.readRecord(new Pack("999999999999").writeValue()));
		try {
			// A 5-byte key, one byte shorter than ITEMCODE, raises RecordException instead of
			// returning a record.
			keyedFile.readRecord(new byte[5]);
			fail();
		} catch (RecordException _recordException) {
		}
		keyedFile.close();

		// KeyFile reads the same file record by record without keys, so it should count all 12
		// records.
		KeyFile keyFile = new KeyFile(file);
		keyFile.setStructure(structure);
		int count = 0;
		while (keyFile.readRecord() != null)
			count++;
		keyFile.close();
		assertEquals(12, count);
	}

	@Test(timeout = 10000)
	public void pipesAndBufferedFileEndAtTheEndOfTheStream() throws Exception {
		// Pipe files for these readers go in the temporary folder while the property is set.
		String pipes = System.setProperty("os4690.pipes", folder.getRoot().getPath());
		PipeInputStream pipe = null;
		ConditionalPipeInputStream conditionalPipe = null;
		try {
			pipe = new PipeInputStream("pi:A", 0);
			// The stream is swapped after construction, so the reader reads the given text instead
			// of a real pipe.
			pipe.posPipeInputStream = ending("A;1\nB");
			conditionalPipe = new ConditionalPipeInputStream("pi:B", 0);
			conditionalPipe.posPipeInputStream = ending("C;2\nD");
		} finally {
			restore(pipes);
		}
		pipe.setStructure(new RecordStructure(';'));
		assertEquals("A;1", pipe.readRecord().toString());
		// The trailing B has no line end, so it is not returned and the next read gives null.
		assertNull(pipe.readRecord());
		assertEquals("C;2", conditionalPipe.readRecord().toString());
		assertNull(conditionalPipe.readRecord());

		BufferedRandomAccessFile file = new BufferedRandomAccessFile(write("bytes", new byte[] { 0x41, (byte) 0xFF, (byte) 0x80 }), "r");
		// read returns each byte as 0 to 255: FF reads as 255, not -1, and the end of the file
		// reads as -1.
		assertEquals(0x41, file.read());
		assertEquals(0xFF, file.read());
		assertEquals(0x80, file.read());
		assertEquals(-1, file.read());
		file.close();
	}

	@Test(timeout = 10000)
	public void aFollowedSecuencialFileGivesTheLineThatEndsAtTheEndOfTheFile() throws Exception {
		SecuencialFile file = new SecuencialFile(write("live.txt", "A;1\n".getBytes()));
		file.setStructure(new RecordStructure(';'));
		// With BSleep set, the file is followed. The 10-second timeout fails the test if the line
		// that ends at end of file is never returned.
		file.setBSleep(true);
		assertEquals("A;1", file.readRecord().toString());
		file.close();
	}

	/**
	 * Runs ar.com.norvimex.file.main in the folder of the made-up files (pipes in that folder too);
	 * a main that never ends is stopped after the given milliseconds. Returns what it printed.
	 */
	private String run(String main, long millis, String... args) throws Exception {
		// Uses the running JVM's java and class path, and sets -Dos4690.pipes=. so pipes resolve
		// inside dir, the process's working folder.
		List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dos4690.pipes=.", "-cp", System.getProperty("java.class.path"), "ar.com.norvimex.file." + main));
		command.addAll(Arrays.asList(args));
		File out = new File(folder.getRoot(), main + ".out");
		// Standard error is merged into the output file, so error text also reaches the returned
		// string.
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).redirectOutput(out).start();
		if (millis > 0) {
			// A positive millis means the main must still be running after that time; it is then
			// destroyed.
			assertFalse(process.waitFor(millis, TimeUnit.MILLISECONDS));
			process.destroy();
		}
		process.waitFor();
		// ISO-8859-1 maps each byte to one character, so any byte the main printed survives in the
		// string.
		return new String(java.nio.file.Files.readAllBytes(out.toPath()), "ISO-8859-1");
	}

	private File write(String name, byte[] bytes) throws IOException {
		File file = new File(folder.getRoot(), name);
		// Replaces any file of the same name, which the keyed test relies on when it writes ITEMS
		// a second time.
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
		return file;
	}

	/**
	 * A pipe (its file in the folder of os4690.pipes) whose reads end with the given text.
	 */
	private static POSPipeInputStream ending(String text) throws IOException {
		// Once the text is used up, read returns -1, which is the end of the stream the readers
		// must handle.
		final ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes());
		return new POSPipeInputStream("pi:END", 0) {
			public int read() {
				return in.read();
			}
		};
	}

	private static void restore(String pipes) {
		// A null previous value means the property was unset before, so it is cleared instead of
		// set.
		if (pipes == null)
			System.clearProperty("os4690.pipes");
		else
			System.setProperty("os4690.pipes", pipes);
	}
}
