/*
 * Models a high-score entry (name, country, score, date) as a JDO persistence-capable class, so
 * every public getter and setter goes through static jdoGet/jdoSet helpers that either use the raw
 * field, hand off to an attached StateManager, or check the detached-state bitsets. Persistent
 * fields are numbered 0 to 4 (country, date, id, name, score), and that numbering is shared by the
 * name, type and flag arrays, the switch-based provide, replace and copy methods, and the bit
 * positions in the detached state. A StateManager is attached through jdoReplaceStateManager or
 * jdoNewInstance. While it is absent, an instance with a non-null jdoDetachedState counts as
 * detached.
 */
package utils;

import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Date;

import javax.jdo.JDODetachedFieldAccessException;
import javax.jdo.JDOFatalInternalException;
import javax.jdo.PersistenceManager;
import javax.jdo.identity.LongIdentity;
import javax.jdo.spi.Detachable;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Simple Java class to model a high score list entry.
 *
 */

@Entity
public class RecordEntity implements Serializable, Comparable<Record> , Detachable, PersistenceCapable{

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These metadata arrays are indexed by the field numbers used throughout. Java runs static
	 * initialisers in textual order, so they are filled before the static block at the end
	 * registers them.
	 */
	private static final String[] jdoFieldNames = __jdoFieldNamesInit();
	private static final Class[] jdoFieldTypes = __jdoFieldTypesInit();
	private static final byte[] jdoFieldFlags = __jdoFieldFlagsInit();
	private static final int jdoInheritedFieldCount = __jdoGetInheritedFieldCount();
	private static final Class jdoPersistenceCapableSuperclass = __jdoPersistenceCapableSuperclassInit();
	/**
	 * Read here as four slots while detached: [0] object id, [1] version, [2] BitSet of fields
	 * loaded when detached, [3] BitSet of fields changed since. It is null for an instance that
	 * has never been detached.
	 */
	protected Object[] jdoDetachedState;
	/**
	 * Transient, so a deserialized copy starts at zero. The getters consult the state manager only
	 * when this value is positive, and the setters write directly when it equals READ_WRITE_OK.
	 */
	protected transient byte jdoFlags;
	/**
	 * Null for a transient or detached instance. Every jdo* query method then falls back to a
	 * local answer instead of asking the manager.
	 */
	protected transient StateManager jdoStateManager;

	/**
	 * Field number 2 and the key wrapped in LongIdentity. No public accessor reads or writes it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	String name;

	String country;

	long score;

	Date date;

	/**
	 * Protected no-argument constructor.
	 */
	protected RecordEntity() {
	}

	/**
	 * Constructor with all members as parameters.
	 *
	 * @param name Name of the entry
	 * @param country Country of the entry
	 * @param score Score of the entry
	 * @param date Date of the entry
	 */
	public RecordEntity(String name, String country, long score, Date date) {
		// No state manager exists yet, so the fields are written directly without mediation or
		// change tracking.
		this.name = name;
		this.country = country;
		this.score = score;
		this.date = date;
	}

	/**
	 * Returns the country
	 * @return
	 */
	public String getCountry() {
		// Going through the helper means an unloaded field is fetched from the state manager, and
		// an undetached field of a detached copy throws instead of returning a stale value.
		return jdoGetcountry(this);
	}

	/**
	 * Sets the country
	 *
	 * @param country
	 */
	public void setCountry(String country) {
		// Routed through the helper so that a managed instance reports the change and a detached
		// one records it in its modified set.
		jdoSetcountry(this, country);
	}

	/**
	 * Returns the name
	 * @return
	 */
	public String getName() {
		return jdoGetname(this);
	}

	/**
	 * Sets the name
	 *
	 * @param name
	 */
	public void setName(String name) {
		jdoSetname(this, name);
	}

	/**
	 * Returns the score
	 *
	 * @return
	 */
	public long getScore() {
		return jdoGetscore(this);
	}

	/**
	 * Sets the score
	 *
	 * @param score
	 */
	public void setScore(long score) {
		jdoSetscore(this, score);
	}

	/**
	 * Returns the date
	 *
	 * @return
	 */
	public Date getDate() {
		return jdoGetdate(this);
	}

	/**
	 * Sets the date
	 *
	 * @param date
	 */
	public void setDate(Date date) {
		jdoSetdate(this, date);
	}

	/**
	 * Compares this model with another model. Models are ordered by
	 * descending score -- the higher the score, the earlier it sorts.
	 *
	 * @param o The model to compare against this model.
	 * @return A negative number when this model has the higher score, a positive one when the given model has.
	 */
	@Override
	public int compareTo(Record o) {
		// The argument order reverses the usual comparison. For example, this score 50 against
		// o.score 80 gives Long.compare(80, 50) = 1, so the higher-scoring argument sorts first.
		return Long.compare(o.score, jdoGetscore(this));
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Record clone() {
		// Each value is read through the mediated getters, so cloning a detached copy that lacks
		// one of these fields throws JDODetachedFieldAccessException.
		return new Record(jdoGetname(this), jdoGetcountry(this), jdoGetscore(this), jdoGetdate(this));

	}

	private static final byte[] __jdoFieldFlagsInit() {
		return (new byte[] { 21, 21, 24, 21, 21 });

	}

	/**
	 * The position in this array is the field number used by every switch and BitSet here: country
	 * 0, date 1, id 2, name 3, score 4.
	 */
	private static final String[] __jdoFieldNamesInit() {
		return (new String[] { "country", "date", "id", "name", "score" });
	}

	private static final Class[] __jdoFieldTypesInit() {
		// Types line up by position with the names. Score is a primitive long, so it uses
		// Long.TYPE instead of a loaded class.
		return (new Class[] { ___jdo$loadClass("java.lang.String"), ___jdo$loadClass("java.util.Date"), ___jdo$loadClass("java.lang.Long"), ___jdo$loadClass("java.lang.String"), Long.TYPE });
	}

	/**
	 * Zero because no persistence-capable superclass exists, so the field numbers need no offset,
	 * as jdoMakeDirty assumes when it adds this count.
	 */
	protected static int __jdoGetInheritedFieldCount() {
		return (0);
	}

	private static Class __jdoPersistenceCapableSuperclassInit() {
		return (null);
	}

	/**
	 * Five matches the length of every metadata array and the valid indices 0 to 4 of the switch
	 * methods.
	 */
	protected static int jdoGetManagedFieldCount() {
		return (5);
	}

	static String jdoGetcountry(RecordEntity record) {
		// In the first case the flags are positive and an attached manager reports field 0 as not
		// loaded, so the manager supplies the value, given the current one. In the second case a
		// detached copy never loaded bit 0, so the read is refused. Otherwise the raw field is
		// current.
		if ((record.jdoFlags > 0) && (record.jdoStateManager != null) && (!record.jdoStateManager.isLoaded(record, 0)))
			return (record.jdoStateManager.getStringField(record, 0, record.country));

		if ((record.jdoIsDetached()) && (!((BitSet) record.jdoDetachedState[2]).get(0))) {
			throw new JDODetachedFieldAccessException("You have just attempted to access field \"country\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
		}

		return (record.country);
	}

	static Date jdoGetdate(RecordEntity record) {
		if ((record.jdoFlags > 0) && (record.jdoStateManager != null) && (!record.jdoStateManager.isLoaded(record, 1)))
			return (Date) record.jdoStateManager.getObjectField(record, 1, record.date);

		if ((record.jdoIsDetached()) && (!((BitSet) record.jdoDetachedState[2]).get(1))) {
			throw new JDODetachedFieldAccessException("You have just attempted to access field \"date\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
		}

		return (record.date);
	}

	/**
	 * Unlike the other getters, this one reads the raw field with no loading or detached check.
	 */
	private static Long jdoGetid(RecordEntity record) {
		return (record.id);
	}

	static String jdoGetname(RecordEntity record) {
		if ((record.jdoFlags > 0) && (record.jdoStateManager != null) && (!record.jdoStateManager.isLoaded(record, 3)))
			return (record.jdoStateManager.getStringField(record, 3, record.name));

		if ((record.jdoIsDetached()) && (!((BitSet) record.jdoDetachedState[2]).get(3))) {
			throw new JDODetachedFieldAccessException("You have just attempted to access field \"name\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
		}

		return (record.name);
	}

	static long jdoGetscore(RecordEntity record) {
		if ((record.jdoFlags > 0) && (record.jdoStateManager != null) && (!record.jdoStateManager.isLoaded(record, 4)))
			return (record.jdoStateManager.getLongField(record, 4, record.score));

		if ((record.jdoIsDetached()) && (!((BitSet) record.jdoDetachedState[2]).get(4))) {
			throw new JDODetachedFieldAccessException("You have just attempted to access field \"score\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
		}

		return (record.score);
	}

	static void jdoSetcountry(RecordEntity record, String val) {
		// With no state manager, or with flags at READ_WRITE_OK, the value is written directly. A
		// detached instance also records the change in the modified set, which jdoIsDirty reads.
		if ((record.jdoFlags == READ_WRITE_OK) || (record.jdoStateManager == null)) {
			record.country = val;

			if (record.jdoIsDetached())
				((BitSet) record.jdoDetachedState[3]).set(0);
		} else {
			// The manager receives both the old and the new value and decides how to store and
			// track the change.
			record.jdoStateManager.setStringField(record, 0, record.country, val);
		}
	}

	static void jdoSetdate(RecordEntity record, Date val) {
		if ((record.jdoFlags == READ_WRITE_OK) || (record.jdoStateManager == null)) {
			record.date = val;

			if (record.jdoIsDetached())
				((BitSet) record.jdoDetachedState[3]).set(1);
		} else {
			record.jdoStateManager.setObjectField(record, 1, record.date, val);
		}
	}

	/**
	 * Unlike the other setters, this one ignores the flags. The modified bit 2 is set after either
	 * branch whenever the instance is detached.
	 */
	private static void jdoSetid(RecordEntity record, Long val) {
		if (record.jdoStateManager == null) {
			record.id = val;
		} else {
			record.jdoStateManager.setObjectField(record, 2, record.id, val);
		}

		if (record.jdoIsDetached())
			((BitSet) record.jdoDetachedState[3]).set(2);
	}

	static void jdoSetname(RecordEntity record, String val) {
		if ((record.jdoFlags == READ_WRITE_OK) || (record.jdoStateManager == null)) {
			record.name = val;

			if (record.jdoIsDetached())
				((BitSet) record.jdoDetachedState[3]).set(3);
		} else {
			record.jdoStateManager.setStringField(record, 3, record.name, val);
		}
	}

	static void jdoSetscore(RecordEntity record, long val) {
		if ((record.jdoFlags == READ_WRITE_OK) || (record.jdoStateManager == null)) {
			record.score = val;

			if (record.jdoIsDetached())
				((BitSet) record.jdoDetachedState[3]).set(4);
		} else {
			record.jdoStateManager.setLongField(record, 4, record.score, val);
		}
	}

	private Object jdoSuperClone() throws CloneNotSupportedException {
		// Object.clone copies shallowly, so the copy shares this jdoDetachedState array. Clearing
		// the manager and setting READ_WRITE_OK makes the copy's setters write directly.
		RecordEntity record = (RecordEntity) super.clone();
		record.jdoFlags = READ_WRITE_OK;
		record.jdoStateManager = null;
		return (record);
	}

	/**
	 * Copies the raw field with no mediation. Any index outside 0 to 4 falls through to the
	 * exception.
	 */
	protected final void jdoCopyField(RecordEntity other, int index) {
		switch (index) {
		case 0:
			this.country = other.country;

			return;
		case 1:
			this.date = other.date;

			return;
		case 2:
			this.id = other.id;

			return;
		case 3:
			this.name = other.name;

			return;
		case 4:
			this.score = other.score;

			return;
		}

		throw new IllegalArgumentException("out of field index :" + index);
	}

	public void jdoCopyFields(Object obj, int[] indices) {
		if (this.jdoStateManager == null) {
			throw new IllegalStateException("state manager is null");
		}

		if (indices == null) {
			throw new IllegalStateException("fieldNumbers is null");
		}

		if (!(obj instanceof RecordEntity)) {
			throw new IllegalArgumentException("object is not an object of type utils.RecordEntity");
		}

		RecordEntity other = (RecordEntity) obj;

		// Copying is allowed only between instances that the same manager controls.
		if (this.jdoStateManager != other.jdoStateManager) {
			throw new IllegalArgumentException("state managers do not match");
		}

		// The indices are applied from last to first. An empty array copies nothing.
		for (int i = indices.length - 1; i >= 0; --i)
			jdoCopyField(other, indices[i]);
	}

	/**
	 * A null oid also fails the instanceof test and gets the ClassCastException. The primitive key
	 * is boxed into id.
	 */
	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		if (!(oid instanceof LongIdentity)) {
			throw new ClassCastException("key class is not javax.jdo.identity.LongIdentity or null");
		}

		LongIdentity identity = (LongIdentity) oid;
		this.id = new Long(identity.getKey());
	}

	/**
	 * The key is handed to the consumer as field 2 instead of being written into this instance.
	 */
	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
		if (fc == null) {
			throw new IllegalArgumentException("ObjectIdFieldConsumer is null");
		}

		if (!(oid instanceof LongIdentity)) {
			throw new ClassCastException("oid is not instanceof javax.jdo.identity.LongIdentity");
		}

		LongIdentity identity = (LongIdentity) oid;
		fc.storeObjectField(2, new Long(identity.getKey()));
	}

	/**
	 * With single-field identity, the id object is built from the key through
	 * jdoNewObjectIdInstance, never filled in from the fields.
	 */
	public final void jdoCopyKeyFieldsToObjectId(Object oid) {
		throw new JDOFatalInternalException("It's illegal to call jdoCopyKeyFieldsToObjectId for a class with SingleFieldIdentity.");
	}

	public final void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
		throw new JDOFatalInternalException("It's illegal to call jdoCopyKeyFieldsToObjectId for a class with SingleFieldIdentity.");
	}

	/**
	 * The order is: the manager's answer first, then slot 0 of the detached state, then null for a
	 * transient instance.
	 */
	public final Object jdoGetObjectId() {
		if (this.jdoStateManager != null) {
			return (this.jdoStateManager.getObjectId(this));
		}

		if (!jdoIsDetached()) {
			return (null);
		}

		return (this.jdoDetachedState[0]);
	}

	public final PersistenceManager jdoGetPersistenceManager() {
		if (this.jdoStateManager != null) {
			return (this.jdoStateManager.getPersistenceManager(this));
		}

		return (null);
	}

	public final Object jdoGetTransactionalObjectId() {
		if (this.jdoStateManager != null) {
			return (this.jdoStateManager.getTransactionalObjectId(this));
		}

		return (null);
	}

	/**
	 * Follows the same fallback as jdoGetObjectId but uses slot 1.
	 */
	public final Object jdoGetVersion() {
		if (this.jdoStateManager != null) {
			return (this.jdoStateManager.getVersion(this));
		}

		if (!jdoIsDetached()) {
			return (null);
		}

		return (this.jdoDetachedState[1]);
	}

	public final boolean jdoIsDeleted() {
		if (this.jdoStateManager != null) {
			return (this.jdoStateManager.isDeleted(this));
		}

		return (false);
	}

	public boolean jdoIsDetached() {
		return ((this.jdoStateManager == null) && (this.jdoDetachedState != null));
	}

	public final boolean jdoIsDirty() {
		if (this.jdoStateManager != null) {
			return (this.jdoStateManager.isDirty(this));
		}

		if (!jdoIsDetached()) {
			return (false);
		}

		// BitSet.length is one past the highest set bit. For example, if only score (bit 4)
		// changed, the length is 5, which counts as dirty.
		return (((BitSet) this.jdoDetachedState[3]).length() > 0);
	}

	public final boolean jdoIsNew() {
		if (this.jdoStateManager != null) {
			return (this.jdoStateManager.isNew(this));
		}

		return (false);
	}

	public final boolean jdoIsPersistent() {
		if (this.jdoStateManager != null) {
			return (this.jdoStateManager.isPersistent(this));
		}

		return (false);
	}

	public final boolean jdoIsTransactional() {
		if (this.jdoStateManager != null) {
			return (this.jdoStateManager.isTransactional(this));
		}

		return (false);
	}

	/**
	 * An attached manager is told about the change. The detached branch below runs only without a
	 * manager, since jdoIsDetached requires it to be null.
	 */
	public void jdoMakeDirty(String fieldName) {
		if (this.jdoStateManager != null) {
			this.jdoStateManager.makeDirty(this, fieldName);
		}

		if ((jdoIsDetached()) && (fieldName != null)) {
			int i;
			String fldName = fieldName;

			// Strip any qualifying prefix up to the last '.'
			if ((i = fieldName.indexOf('.')) >= 0) {
				// For example, "utils.RecordEntity.score" becomes "score", which the loop matches
				// at index 4.
				fldName = fieldName.substring(fieldName.lastIndexOf('.') + 1);
			}

			// A linear search over the names. An unknown name matches nothing and is silently
			// ignored.
			for (i = 0; i < jdoFieldNames.length; ++i)
				if (jdoFieldNames[i].equals(fldName)) {
					// Marking a field that was not loaded when the instance was detached is
					// refused, because its value here is not real.
					if (!((BitSet) this.jdoDetachedState[2]).get(jdoInheritedFieldCount + i)) {
						throw new JDODetachedFieldAccessException("You have just attempted to access a field/property that hasn't been detached. Please detach it first before performing this operation");
					}

					((BitSet) this.jdoDetachedState[3]).set(jdoInheritedFieldCount + i);

					return;
				}
		}
	}

	/**
	 * Called on the prototype registered in the static block to make managed instances without
	 * reflection.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		RecordEntity result = new RecordEntity();
		// LOAD_REQUIRED makes the getters consult the state manager for unloaded fields.
		result.jdoFlags = LOAD_REQUIRED;
		result.jdoStateManager = sm;
		return (result);
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		RecordEntity result = new RecordEntity();
		result.jdoFlags = LOAD_REQUIRED;
		result.jdoStateManager = sm;
		// The key is copied after the manager is set. A non-LongIdentity oid throws only after the
		// instance has been built.
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return (result);
	}

	public final Object jdoNewObjectIdInstance() {
		// Wraps whatever id currently holds, read raw without going through the state manager.
		return (new LongIdentity(getClass(), this.id));
	}

	public final Object jdoNewObjectIdInstance(Object key) {
		if (key == null) {
			throw new IllegalArgumentException("key is null");
		}

		if (!(key instanceof String)) {
			// Any non-String key is cast to Long, so a key of another type throws
			// ClassCastException. A String key goes to the LongIdentity string constructor.
			return (new LongIdentity(getClass(), (Long) key));
		}

		return (new LongIdentity(getClass(), (String) key));
	}

	protected final void jdoPreSerialize() {
		if (this.jdoStateManager != null) {
			this.jdoStateManager.preSerialize(this);
		}
	}

	/**
	 * Hands the raw field value to the manager through the type-specific provided* call that
	 * matches the field's declared type.
	 */
	public void jdoProvideField(int index) {
		if (this.jdoStateManager == null) {
			throw new IllegalStateException("state manager is null");
		}

		switch (index) {
		case 0:
			this.jdoStateManager.providedStringField(this, index, this.country);

			return;
		case 1:
			this.jdoStateManager.providedObjectField(this, index, this.date);

			return;
		case 2:
			this.jdoStateManager.providedObjectField(this, index, this.id);

			return;
		case 3:
			this.jdoStateManager.providedStringField(this, index, this.name);

			return;
		case 4:
			this.jdoStateManager.providedLongField(this, index, this.score);

			return;
		}

		throw new IllegalArgumentException("out of field index :" + index);
	}

	public final void jdoProvideFields(int[] indices) {
		if (indices == null) {
			throw new IllegalArgumentException("argment is null");
		}

		// The indices are provided from last to first.
		for (int i = indices.length - 1; i >= 0; --i)
			jdoProvideField(indices[i]);
	}

	public final synchronized void jdoReplaceDetachedState() {
		if (this.jdoStateManager == null) {
			throw new IllegalStateException("state manager is null");
		}

		// The manager returns the new detached state, given the current one. Synchronization keeps
		// this swap atomic with jdoReplaceStateManager.
		this.jdoDetachedState = this.jdoStateManager.replacingDetachedState(this, this.jdoDetachedState);
	}

	/**
	 * Each field takes the value from the matching type-specific replacing* call. The object
	 * results are cast to the field's type.
	 */
	public void jdoReplaceField(int index) {
		if (this.jdoStateManager == null) {
			throw new IllegalStateException("state manager is null");
		}

		switch (index) {
		case 0:
			this.country = this.jdoStateManager.replacingStringField(this, index);

			return;
		case 1:
			this.date = ((Date) this.jdoStateManager.replacingObjectField(this, index));

			return;
		case 2:
			this.id = ((Long) this.jdoStateManager.replacingObjectField(this, index));

			return;
		case 3:
			this.name = this.jdoStateManager.replacingStringField(this, index);

			return;
		case 4:
			this.score = this.jdoStateManager.replacingLongField(this, index);

			return;
		}

		throw new IllegalArgumentException("out of field index :" + index);
	}

	public final void jdoReplaceFields(int[] indices) {
		if (indices == null) {
			throw new IllegalArgumentException("argument is null");
		}

		// The indices are applied from first to last. An empty array skips the loop entirely,
		// because the loop body runs before its exit test.
		int i = indices.length;

		if (i > 0) {
			for (int j = 0;; ++j) {
				jdoReplaceField(indices[j]);

				if (j + 1 >= i)
					break;
			}
		}
	}

	/**
	 * Without a manager the flags keep their current value.
	 */
	public final void jdoReplaceFlags() {
		if (this.jdoStateManager != null)
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
	}

	/**
	 * An existing manager decides its own replacement. A first manager must pass the JDOImplHelper
	 * authorisation check, and LOAD_REQUIRED then makes the getters consult it for unloaded
	 * fields.
	 */
	public final synchronized void jdoReplaceStateManager(StateManager sm) {
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		} else {
			JDOImplHelper.checkAuthorizedStateManager(sm);

			this.jdoStateManager = sm;

			this.jdoFlags = LOAD_REQUIRED;
		}
	}

	private final void writeObject(ObjectOutputStream out) {
		try {
			// The manager gets its preSerialize call before defaultWriteObject writes the fields.
			// Any failure is rethrown unchanged through rethrow.
			jdoPreSerialize();
			out.defaultWriteObject();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T lets a checked exception escape without a throws clause. No
		// RuntimeException is ever returned; that return type only lets callers write "throw
		// rethrow(...)".
		throw ((T) thrown);
	}
	
	 public static Class ___jdo$loadClass(String className)
	  {
	    try
	    {
	      return Class.forName(className);
	    }
	    catch (ClassNotFoundException e)
	    {
	      // Converts the checked lookup failure into an Error, so static initialisers can call
	      // this without a try block.
	      throw new NoClassDefFoundError(e.getMessage());
	    }
	  }

	/**
	 * Registers the field metadata and a prototype instance with JDOImplHelper when the class
	 * loads. This runs after the static field initialisers above, so all the arrays passed in are
	 * already filled.
	 */
	static
	{
		JDOImplHelper.registerClass(___jdo$loadClass("utils.RecordEntity"), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new RecordEntity());
	}
	
}
