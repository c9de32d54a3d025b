/*
 * Builds a Map holding three objects and prints which of them getObjects reports for one eye,
 * first looking along +z and then turned half round. It then draws a span of a ColTri lit at 60
 * degrees, flips its normal, clears the cached shade and draws the span again.
 */
package CyvoDor;

import java.util.Vector;

// Shows a Map finding what a camera sees, and a ColTri lighting and filling one span.
public final class Example {
	public static void main(String[] args) {
		Map map = new Map(16, 16, 16, false, false, false, 10);
		String[] names = { "ahead", "behind", "side" };
		Vec[] places = { new Vec(85, 85, 125), new Vec(85, 85, 45), new Vec(5, 85, 85) };
		RenderObject[] objs = new RenderObject[3];
		for (int i = 0; i < 3; ++i) {
			objs[i] = new RenderObject();
			objs[i].setOffset(places[i]);
			map.addObject(objs[i]);
		}
		Vec eye = new Vec(85, 85, 85);
		Matrix front = new Matrix(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		// 180 degrees about y.
		Matrix back = new Matrix(new float[] { -1, 0, 0, 0, 1, 0, 0, 0, -1 });
		// os is reused, and as MapTest shows, getObjects clears it on each call before filling it.
		Vector os = new Vector();
		map.getObjects(new Render(eye, front, 1, 0), new Vector(), os);
		print("looking along +z:", os, objs, names);
		map.getObjects(new Render(eye, back, 1, 0), new Vector(), os);
		print("turned half round:", os, objs, names);

		ColTri t = new ColTri(new Vertex(new Vec(0, 0, 0)), new Vertex(new Vec(1, 0, 0)),
				new Vertex(new Vec(0, 1, 0)), 0xff8040c0);
		t.ro = new RenderObject();
		// 60 degrees from the triangle's normal (0, 0, 1).
		t.ro.effLightDir = new Vec(0.8660254f, 0, 0.5f);
		Render r = new Render(new Vec(), front, 1, 32);
		Pixstore pix = new Pixstore(6, 1);
		// Pixels 2 to 5 are written, and pixels 0 and 1 keep their zero value.
		r.idx = 2;
		t.draw(r, pix, 5, 0, 0);
		System.out.println("lit span: " + span(pix));
		t.flipNormal();
		// Without clearing the 8 bit, the shade cached for the first draw would be used again and
		// the flip would not show.
		t.in &= ~8;
		r.idx = 2;
		t.draw(r, pix, 5, 0, 0);
		System.out.println("flipped span: " + span(pix));
	}

	private static void print(String title, Vector os, RenderObject[] objs, String[] names) {
		StringBuilder sb = new StringBuilder(title);
		for (int i = 0; i < objs.length; ++i) {
			// RenderObject does not override equals, so contains matches each object by identity.
			if (os.contains(objs[i])) {
				sb.append(' ').append(names[i]);
			}
		}
		System.out.println(sb);
	}

	private static String span(Pixstore pix) {
		StringBuilder sb = new StringBuilder();
		for (int p : pix.pix) {
			sb.append(String.format("%08x ", p));
		}
		// trim drops the space left after the last pixel.
		return sb.toString().trim();
	}
}
