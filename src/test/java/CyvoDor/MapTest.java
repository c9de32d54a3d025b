/*
 * Tests Map's object lookup. getObjects clears os, then fills it with the always entries and the
 * objects that are both in range and inside the view. addObject, removeObject and movedObject keep
 * each object findable at its current place. A wrapping map writes the position of the copy it
 * reached into the object's offset.
 */
package CyvoDor;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class MapTest {
	/**
	 * The identity, so camera space equals world space and the view looks along +z.
	 */
	static final Matrix FRONT = new Matrix(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });

	static RenderObject add(Map map, float x, float y, float z) {
		RenderObject ro = new RenderObject();
		ro.setOffset(new Vec(x, y, z));
		map.addObject(ro);
		return ro;
	}

	static Vector look(Map map, Vec eye) {
		Vector os = new Vector();
		map.getObjects(new Render(eye, FRONT, 1, 0), new Vector(), os);
		return os;
	}

	@Test
	public void getObjectsReturnsWhatIsInViewAndInRange() {
		Map map = new Map(16, 16, 16, false, false, false, 10);
		// ahead is 120 in front of the eye at z 5, and far is 150 in front, which is out of range.
		RenderObject ahead = add(map, 85, 85, 125);
		RenderObject far = add(map, 85, 85, 155);
		RenderObject side = add(map, 5, 85, 45);
		RenderObject behind = add(map, 155, 85, 45);
		Vector always = new Vector();
		always.addElement("always");
		Vector os = new Vector();
		os.addElement("stale");
		map.getObjects(new Render(new Vec(85, 85, 5), FRONT, 1, 0), always, os);
		assertTrue(os.contains(ahead));
		assertTrue(os.contains("always"));
		// The stale entry is gone, so os is cleared before it is filled.
		assertFalse(os.contains("stale"));
		assertFalse(os.contains(far));
		// side is 80 across but only 40 ahead, so x / z is -2, past the screen edge at -1.
		assertFalse(os.contains(side));
		// Turned a quarter round about y, so that it looks along -x.
		Matrix left = new Matrix(new float[] { 0, 0, -1, 0, 1, 0, 1, 0, 0 });
		map.getObjects(new Render(new Vec(85, 85, 45), left, 1, 0), new Vector(), os);
		assertTrue(os.contains(side));
		// From the eye at x 85, behind lies 70 along +x, in the opposite direction to the view,
		// and ahead lies 80 along z, straight to the side.
		assertFalse(os.contains(behind));
		assertFalse(os.contains(ahead));
	}

	@Test
	public void removeObjectTakesOnlyThatObject() {
		Map map = new Map(16, 16, 16, false, false, false, 10);
		RenderObject a = add(map, 85, 85, 125);
		// a and b share a position, so removal has to pick out the object itself.
		RenderObject b = add(map, 85, 85, 125);
		map.removeObject(a);
		// Removing an object the map never held leaves b in place.
		map.removeObject(new RenderObject());
		Vector os = look(map, new Vec(85, 85, 85));
		assertFalse(os.contains(a));
		assertTrue(os.contains(b));
	}

	@Test
	public void movedObjectIsFoundWhereItNowIs() {
		Map map = new Map(16, 16, 16, false, false, false, 10);
		Vec old = new Vec(5, 85, 105);
		RenderObject ro = add(map, old.x, old.y, old.z);
		ro.setOffset(new Vec(83, 84, 127));
		// The old position is passed in because setOffset has already overwritten the offset.
		map.movedObject(old, ro);
		assertTrue(look(map, new Vec(85, 85, 85)).contains(ro));
		Vec v = ro.getOffset();
		assertEquals(83, v.x, 1e-4);
		assertEquals(84, v.y, 1e-4);
		assertEquals(127, v.z, 1e-4);
		// Nothing is left at the old place, 20 ahead of this eye.
		assertFalse(look(map, new Vec(5, 85, 85)).contains(ro));
	}

	@Test
	public void wrappingMapSetsPositionFromTheCellReached() {
		// Wraps along all three axes.
		Map map = new Map(16, 16, 16, true, true, true, 10);
		RenderObject ro = add(map, 5, 5, 5);
		// A second frame must not add the position onto itself.
		look(map, new Vec(5, 5, 150));
		assertTrue(look(map, new Vec(5, 5, 150)).contains(ro));
		Vec v = ro.getOffset();
		assertEquals(5, v.x, 1e-4);
		assertEquals(5, v.y, 1e-4);
		// 165 is 5 plus 160, the copy of the object that lies 15 ahead of the eye at z 150.
		assertEquals(165, v.z, 1e-4);
		// Reached across the wrap below y 0, as cell y -7.
		RenderObject below = add(map, 5, 95, 125);
		assertTrue(look(map, new Vec(5, 5, 5)).contains(below));
		// -65 is 95 minus 160, the copy reached across the wrap below y 0.
		assertEquals(-65, below.getOffset().y, 1e-4);
	}
}
