/*
 * Listener called with a channel number and a short value for each event.
 */
package unnamed;

public interface ShortEventListener
{
	void onShortEvent(int channel, short value);
}
