/*
 * Tests Line2, an edge that one or two triangles share. The low flag bits pick which edge of the
 * owning Tri it is. set1 and set2 store the ends in rising screen y and mark a swap with YFLIP,
 * and calcCurrentX steps x along the edge for a given y.
 */
package CyvoDor;

import static org.junit.Assert.*;

import org.junit.Test;

public class Line2Test {
	static Vertex at(float x, float y) {
		Vertex v = new Vertex(new Vec());
		v.xformedx = x;
		v.xformedy = y;
		return v;
	}

	final Vertex a = at(0, 0);
	final Vertex b = at(4, 8);
	final Vertex c = at(8, 2);
	final ColTri t1 = new ColTri(a, b, c, 0);

	@Test
	public void getOtherGivesTheTriOnTheOtherSide() {
		Line2 l = new Line2((byte) 1, t1);
		// With only one triangle added, getOther finds nothing.
		assertNull(l.getOther(t1));
		ColTri t2 = new ColTri(b, a, c, 0);
		l.addTri((byte) 1, t2);
		assertSame(t2, l.getOther(t1));
		assertSame(t1, l.getOther(t2));
	}

	@Test
	public void flagPicksTheEdge() {
		Vertex[][] ends = { { a, b }, { b, c }, { c, a } };
		for (int f = 1; f <= 3; ++f) {
			// YFLIP and bit 4 do not change the edge.
			Line2 l = new Line2((byte) (f | Line2.YFLIP | 0x10), t1);
			assertSame(ends[f - 1][0], l.getVert1());
			assertSame(ends[f - 1][1], l.getVert2());
		}
	}

	@Test
	public void setOrdersByScreenY() {
		Line2 l = new Line2((byte) (0x10 | Line2.YFLIP | 2), t1);
		l.addTri((byte) 3, t1);
		l.set1(a, b);
		assertSame(a, l.p1);
		assertSame(b, l.p2);
		assertEquals(0x12, l.flag1);
		l.set2(b, a);
		assertSame(a, l.p1);
		assertSame(b, l.p2);
		assertEquals(3 | Line2.YFLIP, l.flag2);
		// Given in falling y, the ends are swapped and YFLIP is set, while the other flag bits are
		// kept.
		l.set1(b, a);
		assertEquals(0x12 | Line2.YFLIP, l.flag1);
		l.set2(a, b);
		assertEquals(3, l.flag2);
	}

	@Test
	public void calcCurrentXFollowsTheEdge() {
		Line2 l = new Line2((byte) 1, t1);
		l.set1(b, c);
		l.calcCurrentX(5);
		// From c at y 2 to b at y 8, x moves (4 - 8) / 6 per line, so at y 5 it is 8 + 3 * -4/6 =
		// 6.
		assertEquals(-4f / 6, l.deltaX, 1e-6);
		assertEquals(6, l.currentX, 1e-5);
	}
}
