/*
 * An aired show linked to its owning episodal show; getEpisodeIdentifier returns null.
 */
package ca.pelvirex.meta.tv;

public class EpisodeImpl
	extends AiredShowImpl
	implements Episode {

	private EpisodalShow show;

	public EpisodeImpl(EpisodalShow owner, String name) {
		super(name);
		this.show = owner;
	}

	public EpisodalShow getShow() {
		return show;
	}

	public String getEpisodeIdentifier() {
		return null;
	}
}
