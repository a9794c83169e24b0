package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * R.java keeps the first commit's numbers; aapt numbers the built resources. Each name both know
 * must have the same number, or the code would read one resource under another's number.
 */
public class ResourceIdsTest {

	@Test
	public void builtResourcesKeepTheNumbersOfRJava() throws Exception {
		int shared = 0;
		// Only types that both R classes have are compared, and others are skipped.
		for (Class<?> builtType : apps.ignisamerica.ignisamerica_review_dialog.R.class.getClasses()) {
			Class<?> type;
			try {
				type = Class.forName(R.class.getName() + "$" + builtType.getSimpleName());
			} catch (ClassNotFoundException e) {
				continue;
			}
			for (Field built : builtType.getFields()) {
				// Only int ids are compared, which skips int[] arrays.
				if (built.getType() != int.class) {
					continue;
				}
				Field given;
				try {
					given = type.getField(built.getName());
				} catch (NoSuchFieldException e) {
					continue;
				}
				assertEquals(type.getSimpleName() + "." + built.getName(), given.getInt(null), built.getInt(null));
				shared++;
			}
		}
		// Over 100 shared names, so lookups that all miss cannot pass.
		assertTrue(shared > 100);
	}
}
