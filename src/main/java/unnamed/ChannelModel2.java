/*
 * Exposes a model's channel slot ranges, either all of them or one chosen by port count, channel
 * count and parity type.
 */
package unnamed;

public interface ChannelModel2 extends Identifiable {
	
	SlotRange[] getChannels();
	
	SlotRange getChannel( int portCount , int channelCount , ParityType type );

}
