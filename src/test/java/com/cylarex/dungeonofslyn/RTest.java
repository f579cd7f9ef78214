/*
 * Uses reflection over the generated R classes to check that IDs keep their packed layout: 0x7f as
 * the top byte, one type byte shared by every ID in a class and by no other class, and no repeats
 * within a class. A second test checks that each styleable index constant selects the matching
 * R.attr ID from its view's table, and that each table has exactly as many index constants as
 * entries.
 */
package com.cylarex.dungeonofslyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    /**
     * R.styleable is left out because some of its fields are int arrays, which getInt cannot read.
     */
    private static final Class<?>[] TYPES = {
        R.attr.class, R.drawable.class, R.id.class, R.layout.class,
        R.menu.class, R.raw.class, R.string.class, R.style.class
    };

    @Test
    public void everyIdCarriesThePackageByteAndOneTypeBytePerType() throws Exception {
        Map<Integer, String> typeOfByte = new HashMap<>();
        for (Class<?> type : TYPES) {
            Set<Integer> ids = new HashSet<>();
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // Bits 16 to 23 hold the type byte; 0x7f030002, for example, gives 0x03.
                int idType = (id >> 16) & 0xff;
                String where = type.getSimpleName() + "." + field.getName();
                assertEquals(where, 0x7f, id >>> 24);
                // The first field fixes the type byte that every later field in the same class
                // must match.
                if (typeByte == null) {
                    typeByte = idType;
                }
                assertEquals(where, typeByte.intValue(), idType);
                assertTrue(where + " repeats an ID", ids.add(id));
            }
            assertNotNull(type.getSimpleName() + " has no ID", typeByte);
            // put returns the class that already owned this byte, so a non-null result means two
            // classes share it.
            String other = typeOfByte.put(typeByte, type.getSimpleName());
            assertNull(type.getSimpleName() + " shares its type byte with " + other, other);
        }
    }

    @Test
    public void everyStyleableIndexLandsOnItsAttribute() throws Exception {
        Map<String, int[]> tables = new HashMap<>();
        Map<String, Integer> covered = new HashMap<>();
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() == int[].class) {
                tables.put(field.getName(), (int[]) field.get(null));
            }
        }
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            String name = field.getName();
            // Index names take the form View_attr, split at the first underscore, so view names
            // must contain no underscore.
            String view = name.substring(0, name.indexOf('_'));
            int[] table = tables.get(view);
            assertNotNull(name + " has no table", table);
            // If no R.attr field has this name, getField throws and the test fails.
            int attr = R.attr.class.getField(name.substring(view.length() + 1)).getInt(null);
            assertEquals(name, attr, table[field.getInt(null)]);
            covered.merge(view, 1, Integer::sum);
        }
        // A table with no index constants counts as 0 through getOrDefault, so it fails unless it
        // is empty.
        for (Map.Entry<String, int[]> table : tables.entrySet()) {
            assertEquals(table.getKey() + " holds attributes with no index",
                    table.getValue().length, covered.getOrDefault(table.getKey(), 0).intValue());
        }
    }
}
