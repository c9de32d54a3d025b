package CyvoDor;

class Pixstore {
	// One 0xAARRGGBB int a pixel, row by row.
	int[] pix;

	Pixstore(int inWidth, int inHeight) {
		pix = new int[inWidth * inHeight];
	}

	// Scales red, green and blue by dot / 256 and keeps the top byte.
	static int mulCol(int col, int dot) {
		int r = ((col >> 16) & 0xff) * dot >> 8;
		int g = ((col >> 8) & 0xff) * dot >> 8;
		int b = (col & 0xff) * dot >> 8;
		return (col & 0xff000000) | (r << 16) | (g << 8) | b;
	}
}
