/*
 * Keeps channels in a HashMap keyed by channel number, and reads and writes the whole list as XML
 * through ClassTransformer. Adding a channel whose number is already present replaces the earlier
 * one. Removal works by number alone, so whichever channel holds that number goes. getChannels and
 * iterator expose the map's live values in no defined order.
 */
package ca.pelvirex.meta.tv;

import ca.pelvirex.xml.io.ClassTransformer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Category;

public class ChannelList {
	private static Category log = Category.getInstance(
		ChannelList.class.getName());

	private Map channelsByNumber = new HashMap();

	public ChannelList() {
	}

	public ChannelList(Collection from) {
		this();
		setChannels(from);
	}

	public void addChannel(Channel channel) {
		channelsByNumber.put(new Integer(channel.getNumber()), channel);
	}

	public Channel getChannelByNumber(int number) {
		return (Channel) channelsByNumber.get(new Integer(number));
	}

	public Collection getChannels() {
		return channelsByNumber.values();
	}

	/**
	 * Goes through addChannel, so a later channel with a repeated number wins.
	 */
	private void setChannels(Collection channels) {
		Iterator i = channels.iterator();
		while (i.hasNext()) {
			addChannel((Channel) i.next());
		}
	}

	/**
	 * Creates a ChannelImpl and stores it, replacing any channel with that number.
	 */
	public Channel addChannel(int chanNum, String chanName) {
		Channel channel = new ChannelImpl(chanNum, chanName);
		addChannel(channel);
		return channel;
	}

	public void removeChannel(Channel toRemove) {
		channelsByNumber.remove(new Integer(toRemove.getNumber()));
	}

	public Iterator iterator() {
		return channelsByNumber.values().iterator();
	}

	public void writeTo(String fileName) throws IOException, TransformerException {
		// Overwrites the file in the default charset, and closes it.
		try (Writer writer = new FileWriter(fileName, false)) {
			this.writeTo(writer);
		}
	}

	public void writeTo(Writer writer) throws TransformerException {
		new ClassTransformer(this).to(writer);
	}

	public static ChannelList readFrom(String fileName)
		throws FileNotFoundException, TransformerException {
		// The stream is closed before returning. Only closing can raise an IOException here, so it
		// is wrapped in a TransformerException, while a missing file passes through unchanged.
		try (InputStream is = new FileInputStream(fileName)) {
			return readFrom(is);
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			throw new TransformerException("Could not close: " + fileName, e);
		}
	}

	public static ChannelList readFrom(InputStream is) throws TransformerException {
		return (ChannelList) new ClassTransformer(ChannelList.class).from(is);
	}

}
