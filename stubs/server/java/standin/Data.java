/*
 * Stand-in API server: reads its data files from stubs/server/data (paths relative to the
 * project root, the tests' working directory).
 */
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Data {

	static final Path DIR = Paths.get("stubs", "server", "data");

	private Data() {
	}

	/** The rows of data/<name>.tsv: the first line holds the keys, each further line one row. */
	public static List<Map<String, String>> table(String name) {
		List<String> lines;
		try {
			lines = Files.readAllLines(DIR.resolve(name + ".tsv"), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		String[] keys = lines.get(0).split("\t");
		List<Map<String, String>> rows = new ArrayList<>();
		for (String line : lines.subList(1, lines.size())) {
			if (line.isEmpty()) {
				continue;
			}
			String[] values = line.split("\t", -1);
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 0; i < keys.length; i++) {
				row.put(keys[i], i < values.length ? values[i] : "");
			}
			rows.add(row);
		}
		return rows;
	}

	/** The first row of data/<table>.tsv whose key holds the value, or null. */
	public static Map<String, String> find(String table, String key, String value) {
		for (Map<String, String> row : Data.table(table)) {
			if (row.get(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	/** The field of the first row of data/<table>.tsv whose key holds the value, or "" when none does. */
	public static String field(String table, String key, String value, String field) {
		Map<String, String> row = find(table, key, value);
		return row == null ? "" : row.get(field);
	}

	/** A row in order from key, value, key, value, ... */
	public static Map<String, String> row(String... keysAndValues) {
		Map<String, String> row = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			row.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return row;
	}

	/** The time now in epoch seconds, as the rows give it. */
	public static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** The bytes of data/<name>. */
	public static byte[] bytes(String name) {
		try {
			return Files.readAllBytes(DIR.resolve(name));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
