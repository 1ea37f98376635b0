/*
 * Checks a helper that stores and reads settings typed by a map of defaults, where each key's
 * default value decides how it is handled. Boolean, String, Integer and Long defaults are covered,
 * and a key with no default in the map is refused on both set and get.
 */
package persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import annotation.UseCase;

public class PersistentUtilsTest {

	@UseCase("Settings from a defaults map")
	@Test
	public void eachTypeIsStoredAndReadBack() {
		Map<String, Object> defaults = new HashMap<>();
		defaults.put("utilsflag", Boolean.FALSE);
		defaults.put("utilsname", "none");
		defaults.put("utilscount", 0);
		defaults.put("utilsbig", 0L);
		PersistentUtils utils = new PersistentUtils(defaults);
		// utilsName differs in case from the map key utilsname, yet it is expected to read that
		// key's default.
		assertEquals("none", utils.getValue("utilsName"));
		utils.setValue("utilsflag", Boolean.TRUE);
		utils.setValue("utilsname", "Ann");
		utils.setValue("utilscount", 3);
		// 1L << 40 needs a long, so an int path would lose it.
		utils.setValue("utilsbig", 1L << 40);
		assertEquals(Boolean.TRUE, utils.getValue("utilsflag"));
		assertEquals("Ann", utils.getValue("utilsname"));
		assertEquals(3, utils.getValue("utilscount"));
		assertEquals(1L << 40, utils.getValue("utilsbig"));
	}

	@Test
	public void unknownTypesAreRefused() {
		PersistentUtils utils = new PersistentUtils(new HashMap<>());
		assertThrows(IllegalArgumentException.class, () -> utils.setValue("ratio", 1.5));
		assertThrows(IllegalArgumentException.class, () -> utils.getValue("ratio"));
	}
}
