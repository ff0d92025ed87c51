/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository.mapping;

import ca.pelvirex.java.annotations.GetMethod;
import ca.pelvirex.java.annotations.SetMethod;
import ca.pelvirex.java.annotations.StringLength;
import ca.pelvirex.repository.ObjectRepositoryError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * How one field is stored:
 * <ul>
 * <li>a scalar (text, number, boolean, Date, Class or enum) in a column named after the field in
 * snake case;</li>
 * <li>a field with GetMethod and SetMethod, or whose getter and setter the mapping file names
 * (Class.field.text=getter,setter), as the text of its getter, restored through its setter;</li>
 * <li>a reference to another object of the project as FIELD_ID holding its key, with FIELD_CLASS
 * beside it when the declared type is an interface or abstract;</li>
 * <li>a collection whose element class can be stored and has a field referring back to the owner:
 * in the elements' own table, by that field. Where these cannot be derived, the mapping file names
 * them (Class.field.elements=ElementClass.field).</li>
 * </ul>
 * Other fields are not stored.
 */
public class JSQLFieldMapping {

	/** Marks a field that searches may match. */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface Searchable {
	}

	private enum Kind {
		SCALAR, TEXT, REFERENCE, COLLECTION
	}

	private static final List<Class<?>> SCALARS = Arrays.<Class<?>>asList(String.class, Integer.class, Long.class,
			Short.class, Byte.class, Double.class, Float.class, Boolean.class, Character.class, Date.class, Class.class);

	final Field field;
	final String column;
	private final Kind kind;
	private final String sqlType;
	private Method getter;
	private Method setter;
	/** A reference whose class is stored beside its key. */
	private boolean typed;
	private Class<?> elementType;
	private Field backReference;
	/** The keys of the elements each owner's collection held when it was last loaded or stored. */
	private final Map<Long, Set<Long>> heldByOwner = Collections.synchronizedMap(new HashMap<Long, Set<Long>>());

	private JSQLFieldMapping(Field field, String column, Kind kind, String sqlType) {
		this.field = field;
		this.column = column;
		this.kind = kind;
		this.sqlType = sqlType;
	}

	/**
	 * @return null for a field that is not stored
	 */
	static JSQLFieldMapping create(Field field, Class<?> owner, Properties names) {
		int modifiers = field.getModifiers();
		if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
			return null;
		}
		field.setAccessible(true);
		String key = field.getDeclaringClass().getName() + "." + field.getName();
		String name = names.getProperty(key, JSQLClassMapping.snakeCase(field.getName()));
		Class<?> type = field.getType();
		StringLength length = field.getAnnotation(StringLength.class);
		String text = length == null ? "VARCHAR" : "VARCHAR(" + length.value() + ")";
		String[] pair = names.containsKey(key + ".text") ? names.getProperty(key + ".text").split(",") : null;
		if (pair != null || field.isAnnotationPresent(GetMethod.class)) {
			JSQLFieldMapping mapping = new JSQLFieldMapping(field, name, Kind.TEXT, text);
			mapping.getter = method(field, pair != null ? pair[0] : field.getAnnotation(GetMethod.class).value());
			mapping.setter = method(field, pair != null ? pair[1] : field.getAnnotation(SetMethod.class).value(),
					String.class);
			return mapping;
		}
		if (type.isPrimitive() || type.isEnum() || SCALARS.contains(type)) {
			return new JSQLFieldMapping(field, name, Kind.SCALAR, sqlType(type, text));
		}
		if (Collection.class.isAssignableFrom(type)) {
			String named = names.getProperty(key + ".elements");
			String backName = null;
			Object element = null;
			if (named != null) {
				element = classNamed(named.substring(0, named.lastIndexOf('.')));
				backName = named.substring(named.lastIndexOf('.') + 1);
			} else if (field.getGenericType() instanceof ParameterizedType) {
				element = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
			}
			if (element instanceof Class && isStorable((Class<?>) element)) {
				Field back = findBackReference((Class<?>) element, owner, backName);
				if (back != null) {
					JSQLFieldMapping mapping = new JSQLFieldMapping(field, name, Kind.COLLECTION, null);
					mapping.elementType = (Class<?>) element;
					mapping.backReference = back;
					return mapping;
				}
			}
			return null;
		}
		if (isProjectType(type)) {
			JSQLFieldMapping mapping = new JSQLFieldMapping(field, name + "_id", Kind.REFERENCE, "BIGINT");
			mapping.typed = !isConcrete(type);
			return mapping;
		}
		return null;
	}

	private static boolean isProjectType(Class<?> type) {
		return !type.isArray() && type.getName().startsWith("ca.pelvirex.")
				&& !type.getName().startsWith("ca.pelvirex.repository.");
	}

	private static boolean isConcrete(Class<?> type) {
		return !type.isInterface() && !Modifier.isAbstract(type.getModifiers());
	}

	/** A concrete class with a no-argument constructor. */
	private static boolean isStorable(Class<?> type) {
		try {
			return isConcrete(type) && type.getDeclaredConstructor() != null;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	private static Class<?> classNamed(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new ObjectRepositoryError("Unknown element class " + name, e);
		}
	}

	/** The element's field of that name, or with none named, its first field that can hold the owner. */
	private static Field findBackReference(Class<?> element, Class<?> owner, String name) {
		for (Class<?> c = element; c != Object.class; c = c.getSuperclass()) {
			for (Field candidate : c.getDeclaredFields()) {
				if (!Modifier.isStatic(candidate.getModifiers()) && (name != null ? candidate.getName().equals(name)
						: isProjectType(candidate.getType()) && candidate.getType().isAssignableFrom(owner))) {
					candidate.setAccessible(true);
					return candidate;
				}
			}
		}
		return null;
	}

	private static Method method(Field field, String name, Class<?>... parameters) {
		try {
			Method method = field.getDeclaringClass().getDeclaredMethod(name, parameters);
			method.setAccessible(true);
			return method;
		} catch (NoSuchMethodException e) {
			throw new ObjectRepositoryError("No method " + name + " for field " + field, e);
		}
	}

	private static String sqlType(Class<?> type, String text) {
		if (type == int.class || type == Integer.class || type == short.class || type == Short.class
				|| type == byte.class || type == Byte.class) {
			return "INTEGER";
		}
		if (type == long.class || type == Long.class || type == Date.class) {
			return "BIGINT";
		}
		if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
			return "DOUBLE PRECISION";
		}
		if (type == boolean.class || type == Boolean.class) {
			return "BOOLEAN";
		}
		return type == String.class ? text : "VARCHAR(255)";
	}

	boolean isCollection() {
		return kind == Kind.COLLECTION;
	}

	List<String> getColumns() {
		if (kind == Kind.COLLECTION) {
			return Collections.emptyList();
		}
		return typed ? Arrays.asList(column, classColumn()) : Collections.singletonList(column);
	}

	private String classColumn() {
		return column.substring(0, column.length() - "_id".length()) + "_class";
	}

	String getColumnsSQL() {
		String sql = "";
		for (String name : getColumns()) {
			sql += ", " + JSQLMappings.quote(name) + " " + (name.equals(column) ? sqlType : "VARCHAR(255)");
		}
		return sql;
	}

	/** A condition matching the given value: = ?, or IS NULL for null. */
	String condition(Object value) {
		return JSQLMappings.quote(column) + (value == null ? " IS NULL" : " = ?");
	}

	/**
	 * A value as this field's column holds it: a referenced object or a key given directly as its
	 * key, a Date as its time, a Class or enum as its name.
	 */
	Object toParameter(Object value) {
		if (kind == Kind.REFERENCE) {
			return value instanceof Number || value instanceof String ? JSQLMappings.toKey(value)
					: JSQLMappings.getInstance().keyOf(value);
		}
		if (value instanceof Date) {
			return ((Date) value).getTime();
		}
		if (value instanceof Class) {
			return ((Class<?>) value).getName();
		}
		return value instanceof Enum || value instanceof Character ? value.toString() : value;
	}

	private Object get(Object obj) {
		try {
			return kind == Kind.TEXT ? getter.invoke(obj) : field.get(obj);
		} catch (ReflectiveOperationException e) {
			throw new ObjectRepositoryError("Could not read " + field, e);
		}
	}

	private void set(Object obj, Object value) {
		try {
			if (kind == Kind.TEXT) {
				setter.invoke(obj, value);
			} else {
				field.set(obj, value);
			}
		} catch (ReflectiveOperationException e) {
			throw new ObjectRepositoryError("Could not set " + field, e);
		}
	}

	void addValues(Object obj, List<Object> values) {
		Object value = get(obj);
		values.add(value == null ? null : toParameter(value));
		if (typed) {
			values.add(value == null ? null : value.getClass().getName());
		}
	}

	/** Stores a referenced object that has no key yet. */
	void storeReferenced(Object obj, Connection c, Set<Object> storing) throws SQLException {
		Object value = kind == Kind.REFERENCE ? get(obj) : null;
		if (value != null && JSQLMappings.getInstance().keyOf(value) == null) {
			JSQLMappings.getInstance().mappingFor(value.getClass()).store(value, c, storing);
		}
	}

	private String backReferenceColumn() {
		return JSQLMappings.getInstance().mappingFor(elementType).getField(backReference.getName()).column;
	}

	/**
	 * Stores each element with its back reference set to the owner, and deletes the stored
	 * elements that the collection held when it was last loaded or stored and no longer holds.
	 * Elements that refer to the owner but were never in its collection stay.
	 */
	void storeElements(Object owner, Long key, Connection c, Set<Object> storing) throws SQLException {
		Collection<?> elements = (Collection<?>) get(owner);
		elements = elements == null ? Collections.emptyList() : elements;
		for (Object element : elements) {
			try {
				backReference.set(element, owner);
			} catch (IllegalAccessException e) {
				throw new ObjectRepositoryError("Could not set " + backReference, e);
			}
			JSQLMappings.getInstance().mappingFor(element.getClass()).store(element, c, storing);
		}
		String where = "\"ID\" = ? AND " + JSQLMappings.quote(backReferenceColumn()) + " = ?";
		for (Long dropped : hold(key, elements)) {
			JSQLMappings.execute(c, JSQLMappings.getInstance().mappingFor(elementType).getDeleteSQL(where), dropped, key);
		}
	}

	/**
	 * Notes the elements the owner's collection holds now, and gives those it held before and
	 * holds no longer.
	 */
	private Set<Long> hold(Long owner, Collection<?> elements) {
		Set<Long> held = new HashSet<Long>();
		for (Object element : elements) {
			held.add(JSQLMappings.getInstance().keyOf(element));
		}
		Set<Long> before = heldByOwner.put(owner, held);
		if (before == null) {
			return Collections.emptySet();
		}
		before.removeAll(held);
		return before;
	}

	void removeElements(Long key, Connection c) throws SQLException {
		JSQLMappings.execute(c, JSQLMappings.getInstance().mappingFor(elementType)
				.getDeleteSQL(JSQLMappings.quote(backReferenceColumn()) + " = ?"), key);
	}

	void read(Object obj, Map<String, Object> row, Connection c, Set<Object> loaded) throws SQLException {
		String label = column.toUpperCase();
		if (!row.containsKey(label)) {
			return;
		}
		Object value = row.get(label);
		if (value == null) {
			if (!field.getType().isPrimitive() && kind != Kind.TEXT) {
				set(obj, null);
			}
		} else if (kind == Kind.REFERENCE) {
			try {
				Class<?> type = typed ? Class.forName((String) row.get(classColumn().toUpperCase())) : field.getType();
				set(obj, JSQLMappings.getInstance().mappingFor(type).loadByKey(JSQLMappings.toKey(value), c, loaded));
			} catch (ClassNotFoundException e) {
				throw new ObjectRepositoryError("Unknown stored class for " + field, e);
			}
		} else {
			set(obj, kind == Kind.TEXT ? value.toString() : fromColumn(value, field.getType()));
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object fromColumn(Object value, Class<?> type) {
		if (type == int.class || type == Integer.class) {
			return ((Number) value).intValue();
		} else if (type == long.class || type == Long.class) {
			return ((Number) value).longValue();
		} else if (type == double.class || type == Double.class) {
			return ((Number) value).doubleValue();
		} else if (type == float.class || type == Float.class) {
			return ((Number) value).floatValue();
		} else if (type == short.class || type == Short.class) {
			return ((Number) value).shortValue();
		} else if (type == byte.class || type == Byte.class) {
			return ((Number) value).byteValue();
		} else if (type == char.class || type == Character.class) {
			return value.toString().charAt(0);
		} else if (type == Date.class) {
			return new Date(((Number) value).longValue());
		} else if (type == Class.class) {
			try {
				return Class.forName(value.toString());
			} catch (ClassNotFoundException e) {
				throw new ObjectRepositoryError("Unknown stored class: " + value, e);
			}
		} else if (type.isEnum()) {
			return Enum.valueOf((Class) type, value.toString());
		}
		return value;
	}

	/** Loads the elements that refer back to the owner into its collection. */
	@SuppressWarnings("unchecked")
	void readElements(Object owner, Long key, Connection c, Set<Object> loaded) throws SQLException {
		JSQLClassMapping elements = JSQLMappings.getInstance().mappingFor(elementType);
		List<Object> found = elements.select(c,
				elements.getSelectSQL(JSQLMappings.quote(backReferenceColumn()) + " = ?"), new Object[] { key }, loaded);
		Collection<Object> collection = (Collection<Object>) get(owner);
		if (collection == null) {
			collection = new ArrayList<Object>();
			set(owner, collection);
		}
		collection.clear();
		collection.addAll(found);
		hold(key, found);
	}
}
