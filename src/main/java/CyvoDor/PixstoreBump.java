package CyvoDor;

// A bump map
final class PixstoreBump extends Pixstore {
	PixstoreBump(int inWidth, int inHeight) {
		super(inWidth, inHeight);
	}
}
