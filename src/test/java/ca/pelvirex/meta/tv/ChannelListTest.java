/*
 * Checks that ChannelList is written as XML to a writer or a file and read back to an equal list,
 * and that writing to a file path leaves no file handle open.
 */
package ca.pelvirex.meta.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChannelListTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void channelListIsWrittenAsXmlAndReadBack() throws Exception {
		ChannelList list = new ChannelList();
		list.addChannel(2, "Two");
		list.addChannel(7, "Seven");
		// A second channel under number 7 replaces the first, so two channels are read back and
		// number 7 is named "Seven HD".
		list.addChannel(7, "Seven HD");
		StringWriter xml = new StringWriter();
		list.writeTo(xml);

		ChannelList read = ChannelList.readFrom(new ByteArrayInputStream(xml.toString().getBytes("UTF-8")));
		assertEquals(2, read.getChannels().size());
		assertEquals("Seven HD", read.getChannelByNumber(7).getName());
		// A number with no channel gives null rather than an exception.
		assertNull(read.getChannelByNumber(3));
	}

	@Test
	public void channelListFileIsClosedAfterWritingAndReadsBack() throws Exception {
		File file = tmp.newFile("channels.xml");
		ChannelList list = new ChannelList();
		list.addChannel(4, "Four");
		// Open descriptors are counted by listing /proc/self/fd, which exists only on Linux. Both
		// counts are taken the same way, so any descriptor the listing itself uses affects both
		// equally.
		int open = new File("/proc/self/fd").list().length;
		list.writeTo(file.getPath());
		// An unchanged count shows that writeTo closed the file it opened.
		assertEquals(open, new File("/proc/self/fd").list().length);
		assertEquals("Four", ChannelList.readFrom(file.getPath()).getChannelByNumber(4).getName());
	}
}
