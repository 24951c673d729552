// Part of the racket sensor stand-in (a device these machines lack): one swing as the sensor records it, packed into the 14 record bytes of its swing frames.
package stubs.sensor;

public class Swing {
	/** boot * 100000 + round * 1000 + swing number, 0..16777215 */
	public int id;
	/** protocol version */
	public int version = 1;
	/** shot type, 0..15 (badminton: 0..6 are valid, bit 0 tells forehand) */
	public int shotType;
	/** tennis: forehand/backhand, 0..3 */
	public int forehand;
	/** tennis: shot result, 0..3 */
	public int result;
	/** tennis: free swing flag, 0..3; badminton: shot category, 0..3 */
	public int kind;
	/** time since the last hit, 0..63 */
	public int gap;
	/** speed, 0..255 */
	public int speed;
	/** tennis: rally (small turn) number, 0..511 */
	public int rally;
	/** tennis: spin in steps of 300 rpm, 0..15 */
	public int spin;
	/** tennis: running level; badminton: move figure, 0..255 */
	public int move;
	/** interval between shots, 0..255 (the app multiplies it by 8) */
	public int interval;
	/** shot power, 0..255 */
	public int power;
	/** tennis: hit position on the face, -8..7 each */
	public int x, y;
	/** badminton: duration, 0..65535, and second speed, 0..255 */
	public int duration, speed2;

	public Swing() {
	}

	public Swing(int id, int shotType, int speed) {
		this.id = id;
		this.shotType = shotType;
		this.speed = speed;
	}

	/** The record bytes for a sensor of this product type (0xCA tennis, else the badminton layout). */
	byte[] record(int productType) {
		byte[] r = new byte[14];
		r[0] = (byte) id;
		r[1] = (byte) (id >> 8);
		r[2] = (byte) (id >> 16);
		r[4] = (byte) version;
		r[7] = (byte) speed;
		r[10] = (byte) move;
		r[11] = (byte) interval;
		r[12] = (byte) power;
		if (productType == SimulatedSensor.TENNIS) {
			r[5] = (byte) ((shotType & 0x0f) | (result & 0x03) << 4 | (forehand & 0x03) << 6);
			r[6] = (byte) ((kind & 0x03) | (gap & 0x3f) << 2);
			r[8] = (byte) rally;
			r[9] = (byte) ((rally >> 8 & 0x01) | (spin & 0x0f) << 4);
			r[13] = (byte) ((x & 0x0f) << 4 | (y & 0x0f));
		} else {
			r[5] = (byte) (shotType & 0x0f);
			r[6] = (byte) ((kind & 0x03) | (gap & 0x3f) << 2);
			r[8] = (byte) duration;
			r[9] = (byte) (duration >> 8);
			r[13] = (byte) speed2;
		}
		return r;
	}
}
