package ca.pelvirex.meta.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;

import org.junit.Test;

public class ChannelListTest {

	@Test
	public void channelListIsWrittenAsXmlAndReadBack() throws Exception {
		ChannelList list = new ChannelList();
		list.addChannel(2, "Two");
		list.addChannel(7, "Seven");
		list.addChannel(7, "Seven HD");
		StringWriter xml = new StringWriter();
		list.writeTo(xml);

		ChannelList read = ChannelList.readFrom(new ByteArrayInputStream(xml.toString().getBytes("UTF-8")));
		assertEquals(2, read.getChannels().size());
		assertEquals("Seven HD", read.getChannelByNumber(7).getName());
		assertNull(read.getChannelByNumber(3));
	}
}
