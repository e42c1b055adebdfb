/*
 * Wraps Android SharedPreferences files for subclasses, storing typed values either as plain
 * entries or, when the preferences flag is true, as Base64 text made by a cipher built from a
 * process-wide password and the entry key. A static init must run before any instance is built: it
 * loads the generated Lager by reflection and fills a static map from file name to
 * SharedPreferences, which each constructor reads. Each save has an apply variant and a commit
 * variant that returns success, and each encrypted load falls back to a plain read when the stored
 * text cannot be decrypted. Sub-files named from a main file plus a suffix are recorded in a
 * string set inside the main file. Per-key listeners share one change listener registered with the
 * current prefs.
 */
package de.velvorio.ms.util.kiste.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

/**
 * With Kiste you can easily manage your SharedPreferences as data classes for your application.
 * Kiste brings the ability to:
 * <ul>
 *     <li>save/load encrypted and unencrypted Strings/Ints/Longs/Doubles/Floats/Booleans/Dates</li>
 *     <li>react on changes of stored values</li>
 *     <li>get multiple suffixed SharedPreferences files</li>
 * </ul>
 */
public abstract class Kiste {

    private static final String KISTE_TAG = "Kiste";
    private static final String SUB_KISTEN_KEY = "KISTE_SUB_KISTEN_KEY";
    /**
     * Sentinel written in place of a null Date; loadDate turns it back into null, so a real Date
     * whose millisecond time equals this value also loads as null.
     */
    private static final long INVALID_TIMESTAMP = -3123624l;

    /**
     * Static registry shared by every instance and filled only by init, one entry per name the
     * Lager lists; a name it does not list has no entry, so the constructor throws for it.
     */
    private static HashMap<String, SharedPreferences> allPrefs = new HashMap<>();
    /**
     * Read once per instance in the constructor, so a later init with another flag does not change
     * logging for instances already built.
     */
    private static boolean log = false;
    /**
     * Stays null until init is given a password; it is handed to Encrypter.getCipher on every
     * encrypt and decrypt, with no copy kept per value.
     */
    protected static String pwd = null;
    /**
     * Represents the prefs the current instance works on.
     */
    protected SharedPreferences prefs;

    /**
     * Per-instance copy of the static log flag, taken at construction.
     */
    protected Boolean logging;

    /**
     * Checks whether the given key exists in the Kiste
     */
    protected boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * The map lookup is the only way prefs is set here; because allPrefs is filled only by init, a
     * null result means init has not run or the name is not listed, and the constructor throws
     * instead of leaving prefs null for later calls.
     */
    protected Kiste(String prefsName) {
        prefs = allPrefs.get(prefsName);
        logging = log;
        if (prefs == null) {
            throw new RuntimeException("It looks like you have forgotten to call Kiste.init() before creating "
                    + getClass().getSimpleName());
        }
    }

    /**
     * Passes logging off and a null password, so pwd becomes null for later encryption.
     */
    public static void init(Context context) {
        init(context, false, null);
    }

    public static void init(Context context, boolean logging) {
        init(context, logging, null);
    }

    /**
     * @param context context.
     * @param password password used for encrypting values
     */
    public static void init(Context context, String password) {
        init(context, false, password);
    }

    /**
     * Registers one SharedPreferences per name that the generated Lager lists. pwd is process-wide
     * and is read at every encrypt and decrypt, so calling init again with another password makes
     * values written earlier fail to decrypt. Those String values are then read through the plain
     * fallback, and other types load as their default.
     */
    public static void init(Context context, boolean logging, String password) {
        // The Lager implementation is found by this fixed class name, so the app must contain a
        // generated class of exactly that name or getAppLager throws.
        Class<? extends Lager> lagerClass = getAppLager("de.velvorio.ms.util.kiste.runtime.AppLager");
        Lager lager = initLager(lagerClass);

        // Set before the loop; instances built after this call copy the new value.
        log = logging;
        for (String kiste : lager.getKisten()) {
            // A second init replaces the entries for the same names with SharedPreferences from
            // the new context; instances built earlier keep the reference they took.
            allPrefs.put(kiste, context.getSharedPreferences(kiste, Context.MODE_PRIVATE));
            if (logging)
                Log.d(KISTE_TAG, String.format("init: initiated %s", kiste));
        }
        // Assigned last, so if loading the Lager throws above, the previous password stays in
        // force.
        pwd = password;
    }

    /**
     * The cast below is unchecked and does not verify the type at runtime; a loaded class that is
     * not a Lager fails only at the instance cast in initLager.
     */
    static Class<? extends Lager> getAppLager(String managerClassName) {
        Class<?> managerClass;
        try {
            managerClass = Class.forName(managerClassName);
        } catch (ClassNotFoundException cnfe) {
            throw new RuntimeException("It looks like you have forgotten to build your own Kiste before calling Kiste.init()");
        }
        return (Class<? extends Lager>) managerClass;
    }

    /**
     * Creates the Lager through its no-argument constructor by reflection; both reflective
     * exceptions are rethrown as the same RuntimeException without the original as cause.
     */
    static Lager initLager(Class managerClass) {
        Lager kisten;
        try {
            kisten = (Lager) managerClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Something went really wrong while building the Lager please contact us");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Something went really wrong while building the Lager please contact us");
        }
        return kisten;
    }

    /**
     * Listener for all changes of the prefs; it is unregistered in {@link #unregisterGlobalOnChangedListener()}.
     */
    protected SharedPreferences.OnSharedPreferenceChangeListener globalListener;
    /**
     * Holds a set of listeners per key for this instance; a key stays in the map only while its
     * set is non-empty, which clearObsoleteListener relies on when it checks whether any listener
     * remains.
     */
    protected Map<String, Set<KisteChangeListener>> listeners = new HashMap<>();
    /**
     * The single change listener this instance registers with prefs; it exists only between
     * ensureListener and clearObsoleteListener.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    /**
     * Switches the current Kiste to the main prefs with the given name.
     *
     * @param mainPrefsName
     */
    protected void switchToMainKiste(String mainPrefsName) {
        // Only the reference changes; any listener registered on the previous prefs stays
        // registered there.
        prefs = allPrefs.get(mainPrefsName);
    }

    /**
     * Example: with main name "settings", the suffix "User1" and the suffix "settingsUser1" both
     * give "settingsUser1", because every occurrence of the main name is removed from the suffix
     * before appending.
     */
    protected void switchToSubKiste(Context context, String mainPrefsName, String suffix){
        SharedPreferences mainPrefs = allPrefs.get(mainPrefsName);
        // the sub Kiste name is the main name followed by the suffix without the main name in it
        String subKisteName = mainPrefsName + suffix.replace(mainPrefsName, "");

        // The set returned by getStringSet must not be modified, so both branches write a new
        // HashSet; after either branch the sub name is in the recorded set.
        Set<String> subKisten = mainPrefs.getStringSet(SUB_KISTEN_KEY, new HashSet<String>());
        if (subKisten.isEmpty()) {
            Set<String> set = new HashSet<>();
            set.add(subKisteName);
            mainPrefs.edit().putStringSet(SUB_KISTEN_KEY, set).apply();
        } else {
            // A name already recorded causes no write, so switching to the same sub file again
            // costs no disk update.
            if (!subKisten.contains(subKisteName)) {
                Set<String> set = new HashSet<>(subKisten);
                set.add(subKisteName);
                mainPrefs.edit().putStringSet(SUB_KISTEN_KEY, set).apply();
            }
        }
        // The sub file is opened straight from the context and never put into allPrefs;
        // switchToMainKiste returns to a registered file.
        prefs = context.getSharedPreferences(subKisteName, Context.MODE_PRIVATE);
    }

    /**
     * Returns the full file names recorded by switchToSubKiste, such as "settingsUser1", not the
     * bare suffixes; the set comes straight from getStringSet and must not be modified by callers.
     */
    protected Set<String> getSuffixedPrefsfiles(String prefsFileName){
        return allPrefs.get(prefsFileName).getStringSet(SUB_KISTEN_KEY, new HashSet<String>());
    }

    /**
     * Matches the recorded name equal to mainPrefsName + suffix exactly, without removing the main
     * name from the suffix first; with main name "settings", the suffix "User1" matches
     * "settingsUser1", while the suffix "settingsUser1" looks for "settingssettingsUser1" and
     * removes nothing.
     */
    protected void removeSubKiste(Context context, String mainPrefsName, String suffix){
        SharedPreferences mainPrefs = allPrefs.get(mainPrefsName);
        // Copied into a new HashSet because the set from getStringSet must not be changed and the
        // iterator below removes from it.
        Set<String> subKisten = new HashSet<>(mainPrefs.getStringSet(SUB_KISTEN_KEY, new HashSet<String>()));

        Iterator<String> subKisteIter = subKisten.iterator();
        while (subKisteIter.hasNext()){
            String subKiste = subKisteIter.next();
            String subSuffix = mainPrefsName + suffix;
            if (subKiste.equals(subSuffix)) {
                SharedPreferences subPrefs = context.getSharedPreferences(subKiste, Context.MODE_PRIVATE);
                // Clearing the entries leaves the file itself in place; apply writes it in the
                // background.
                subPrefs.edit().clear().apply();
                // Removing through the iterator is needed to change the set while looping over it.
                subKisteIter.remove();
            }
        }
        // The set is written back even when no name matched, which then rewrites the same names.
        mainPrefs.edit().putStringSet(SUB_KISTEN_KEY, subKisten).apply();
    }

    /**
     * Same matching as removeSubKiste but with commit, returning false if clearing the sub file or
     * saving the updated set fails.
     */
    protected boolean removeSubKisteSync(Context context, String mainPrefsName, String suffix){
        SharedPreferences mainPrefs = allPrefs.get(mainPrefsName);
        Set<String> subKisten = new HashSet<>(mainPrefs.getStringSet(SUB_KISTEN_KEY, new HashSet<String>()));

        boolean success = true;
        Iterator<String> subKisteIter = subKisten.iterator();
        // The loop stops at the first failed commit; that name is already dropped from the local
        // copy, but the set write below is then skipped, so the stored set still lists it.
        while (subKisteIter.hasNext() && success){
            String subKiste = subKisteIter.next();
            String subSuffix = mainPrefsName + suffix;
            if (subKiste.equals(subSuffix)) {
                SharedPreferences subPrefs = context.getSharedPreferences(subKiste, Context.MODE_PRIVATE);
                success = subPrefs.edit().clear().commit();
                subKisteIter.remove();
            }
        }

        // With && the set is only committed when clearing succeeded; a failed clear returns false
        // without touching the stored set.
        success = success && mainPrefs.edit().putStringSet(SUB_KISTEN_KEY, subKisten).commit();
        return success;
    }

    /**
     * Empties every recorded sub file but does not delete the files; with removeSubKistenKey false
     * their names stay recorded and getSuffixedPrefsfiles still returns them.
     */
    protected void clearAndRemoveSubKisten(Context context, String mainPrefsName, boolean removeSubKistenKey){
        SharedPreferences mainPrefs = allPrefs.get(mainPrefsName);
        // The set is only read here, so it is used without a copy.
        Set<String> subKisten = mainPrefs.getStringSet(SUB_KISTEN_KEY, new HashSet<String>());
        for (String subKiste : subKisten){
            SharedPreferences subPrefs = context.getSharedPreferences(subKiste, Context.MODE_PRIVATE);
            subPrefs.edit().clear().apply();
        }
        if (removeSubKistenKey){
            mainPrefs.edit().remove(SUB_KISTEN_KEY).apply();
        }
    }

    /**
     * Commit variant of clearAndRemoveSubKisten; after a failed clear the loop still visits the
     * remaining names but skips clearing them, and the record key is removed only if every clear
     * succeeded.
     */
    protected boolean clearAndRemoveSubKistenSync(Context context, String mainPrefsName, boolean removeSubKistenKey){
        SharedPreferences mainPrefs = allPrefs.get(mainPrefsName);
        Set<String> subKisten = mainPrefs.getStringSet(SUB_KISTEN_KEY, new HashSet<String>());
        boolean success = true;
        for (String subKiste : subKisten){
            if(success) {
                SharedPreferences subPrefs = context.getSharedPreferences(subKiste, Context.MODE_PRIVATE);
                success = subPrefs.edit().clear().commit();
            }
        }
        if (removeSubKistenKey){
            // The && skips removing the record when a clear failed, so the names stay findable for
            // another attempt.
            success = success && mainPrefs.edit().remove(SUB_KISTEN_KEY).commit();
        }
        return success;
    }

    /**
     * Creates a new settings-editor at the current prefs.
     * @return prefs editor to edit the current prefs
     */
    protected SharedPreferences.Editor editSettings() {
        // Every write in this class builds its editor here, so writes go to whichever file prefs
        // points at after a switch.
        return prefs.edit();
    }

    /**
     * Removes all preferences from this document.
     * Note due to the way that shared preferences are managed across all
     * instances, the same document might return from get preferences multiple
     * times, so this can also clear other instances of the same file
     */
    public void clear() {
        // apply writes in the background and reports nothing; clearSync commits and returns the
        // result.
        editSettings().clear().apply();
        if (logging)
            Log.d(KISTE_TAG, String.format("clear: cleared %s", this.getClass().getSimpleName()));
    }

    /**
     * Removes all preferences from this document.
     * Note due to the way that shared preferences are managed across all
     * instances, the same document might return from get preferences multiple
     * times, so this can also clear other instances of the same file
     *
     * @return the success of the clearing
     */
    public boolean clearSync() {
        // commit writes synchronously and returns false if the write failed.
        boolean success = editSettings().clear().commit();
        if (logging) {
            if (success)
                Log.d(KISTE_TAG, String.format("clearSync: cleared %s", this.getClass().getSimpleName()));
            else
                Log.d(KISTE_TAG, String.format("clearSync: clearing failed for %s", this.getClass().getSimpleName()));
        }
        return success;
    }

    /**
     * Removes the global listener for the implementing preferences object.
     * This listener catches all changes to the preferences.
     */
    public void unregisterGlobalOnChangedListener() {
        // Nothing in this class assigns globalListener a listener; when it is null there is
        // nothing to unregister.
        if (globalListener == null) {
            if (logging)
                Log.d(KISTE_TAG, String.format("unregisterGlobalOnChangedListener: skipped unregistering for %s because listener was null",
                        this.getClass().getSimpleName()));
            return;
        }
        // Unregisters from the current prefs, so it must run on the same file the listener was
        // registered with.
        prefs.unregisterOnSharedPreferenceChangeListener(globalListener);
        globalListener = null;
    }

    /**
     * The preferences flag selects encryption: true stores ciphertext through saveEncryptedString,
     * false stores the text as is; with true a null value is stored as an empty string, which
     * loads back as the caller's default.
     */
    protected void saveString(String key, String value, boolean preferences) {
        if (preferences) {
            saveEncryptedString(key, value);
        } else {
            editSettings().putString(key, value).apply();
            if (logging)
                Log.d(KISTE_TAG, String.format("saveString: saved %s for key %s in %s", value, key, this.getClass().getSimpleName()));
        }
    }

    /**
     * Commit variant of saveString; the result is false when the commit fails or, with encryption,
     * when the cipher fails.
     */
    protected boolean saveStringSync(String key, String value, boolean preferences) {
        boolean success;
        if (preferences) {
            success = saveEncryptedStringSync(key, value);
        } else {
            success = editSettings().putString(key, value).commit();
            if (logging) {
                if (success)
                    Log.d(KISTE_TAG, String.format("saveStringSync: saved %s for key %s in %s", value, key, this.getClass().getSimpleName()));
                else
                    Log.d(KISTE_TAG, String.format("saveStringSync: save %s failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
        }
        return success;
    }

    /**
     * An encrypted read that fails to decrypt falls back to getString on the same key, so text
     * written without encryption, or under another password, comes back as its stored text rather
     * than the default.
     */
    protected String loadString(String key, String defaultValue, boolean preferences) {
        String result;
        if (preferences) {
            try {
                result = loadDecryptedString(key, defaultValue);
            } catch (NotEncryptedException e) {
                result = prefs.getString(key, defaultValue);
            }
        } else {
            result = prefs.getString(key, defaultValue);
        }
        return result;
    }

    /**
     * Integer methods delegate to the Int methods, so both names read and write the same format.
     */
    protected void saveInteger(String key, Integer value, boolean preferences) {
        this.saveInt(key, value, preferences);
    }

    protected boolean saveIntegerSync(String key, Integer value, boolean preferences) {
        return this.saveIntSync(key, value, preferences);
    }

    protected Integer loadInteger(String key, Integer defaultValue, boolean preferences) {
        return this.loadInt(key, defaultValue, preferences);
    }

    /**
     * Encrypted ints are stored as their decimal text, e.g. 42 becomes "42" before encryption;
     * null becomes an empty stored string that loads back as the default.
     */
    protected void saveInt(String key, Integer value, boolean preferences) {
        if (preferences) {
            saveEncryptedString(key, value == null ? null : String.valueOf(value));
        } else {
            // A null value removes the key rather than storing anything, so a later load returns
            // the caller's default.
            putIntSafely(key, value).apply();
            if (logging)
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveInteger: saved %d for key %s in %s", value, key, this.getClass().getSimpleName()));
        }
    }

    protected boolean saveIntSync(String key, Integer value, boolean preferences) {
        boolean success;
        if (preferences) {
            success = saveEncryptedStringSync(key, value == null ? null : String.valueOf(value));
        } else {
            success = putIntSafely(key, value).commit();
            if (logging) {
                if (success)
                    Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveIntSync: saved %d for key %s in %s", value, key, this.getClass().getSimpleName()));
                else
                    Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveInteger: save %d failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
        }
        return success;
    }

    /**
     * Needed because putInt takes a primitive int and unboxing a null Integer would throw
     * NullPointerException; null instead turns into a removal.
     */
    private SharedPreferences.Editor putIntSafely(String key, Integer value) {
        SharedPreferences.Editor returnVal;
        if (value == null) {
            returnVal = editSettings().remove(key);
        } else {
            returnVal = editSettings().putInt(key, value);
        }
        return returnVal;
    }

    /**
     * On the encrypted path the default is turned into text so decrypt can hand it back unchanged
     * for an absent or empty entry, then it is parsed like stored text; a null default gives null.
     */
    protected Integer loadInt(String key, Integer defaultValue, boolean preferences) {
        Integer result;
        if (preferences) {
            try {
                String defaultString;
                if (defaultValue == null) {
                    defaultString = null;
                } else {
                    defaultString = String.valueOf(defaultValue);
                }
                String stringValue = loadDecryptedString(key, defaultString);
                if (stringValue != null) {
                    // Example: decrypted "42" parses to 42; decrypted text that is not a decimal
                    // int throws NumberFormatException out of this method.
                    result = Integer.parseInt(stringValue);
                } else {
                    result = null;
                }
            } catch (NotEncryptedException e) {
                // A String that failed to decrypt returns the default, since getInt on a String
                // entry would throw; otherwise the key holds a non-String value, read as an int
                // written with the flag false.
                result = isStoredAsString(key) ? defaultValue : getIntSafely(key, defaultValue);
            }
        } else {
            result = getIntSafely(key, defaultValue);
        }
        return result;
    }

    /**
     * contains is checked first so a null default can be returned; the -1 passed to getInt is
     * never used because the key is known to exist.
     */
    private Integer getIntSafely(String key, Integer defaultValue) {
        Integer returnVal;
        if (prefs.contains(key)) {
            returnVal = prefs.getInt(key, -1);
        } else {
            returnVal = defaultValue;
        }
        return returnVal;
    }

    /**
     * Same storage rules as saveInt: decimal text when encrypted, putLong when plain, and null
     * removes the key on the plain path.
     */
    protected void saveLong(String key, Long value, boolean preferences) {
        if (preferences) {
            saveEncryptedString(key, value == null ? null : String.valueOf(value));
        } else {
            putLongSafely(key, value).apply();
            if (logging)
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveLong: saved %d for key %s in %s", value, key, this.getClass().getSimpleName()));
        }
    }

    protected boolean saveLongSync(String key, Long value, boolean preferences) {
        boolean success;
        if (preferences) {
            success = saveEncryptedStringSync(key, value == null ? null : String.valueOf(value));
        } else {
            success = putLongSafely(key, value).commit();
            if (logging) {
                if (success)
                    Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveLongSync: saved %d for key %s in %s", value, key, this.getClass().getSimpleName()));
                else
                    Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveLong: save %d failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
        }
        return success;
    }

    /**
     * Guards putLong, which takes a primitive long, against unboxing a null Long.
     */
    private SharedPreferences.Editor putLongSafely(String key, Long value) {
        SharedPreferences.Editor returnValue;
        if (value == null) {
            returnValue = editSettings().remove(key);
        } else {
            returnValue = editSettings().putLong(key, value);
        }
        return returnValue;
    }

    /**
     * Same flow as loadInt, with Long.parseLong on the decrypted text and getLongSafely on the
     * plain or fallback path.
     */
    protected Long loadLong(String key, Long defaultValue, boolean preferences) {
        Long result;
        if (preferences) {
            try {
                String defaultString;
                if (defaultValue == null) {
                    defaultString = null;
                } else {
                    defaultString = String.valueOf(defaultValue);
                }
                String stringValue = loadDecryptedString(key, defaultString);
                if (stringValue != null) {
                    result = Long.parseLong(stringValue);
                } else {
                    result = null;
                }
            } catch (NotEncryptedException e) {
                result = isStoredAsString(key) ? defaultValue : getLongSafely(key, defaultValue);
            }
        } else {
            result = getLongSafely(key, defaultValue);
        }
        return result;
    }

    /**
     * The -1 passed to getLong is never returned, because contains has already confirmed the key
     * exists.
     */
    private Long getLongSafely(String key, Long defaultValue) {
        Long returnVal;
        if (prefs.contains(key)) {
            returnVal = prefs.getLong(key, -1);
        } else {
            returnVal = defaultValue;
        }
        return returnVal;
    }

    /**
     * Encrypted booleans are stored as the text "true" or "false" from String.valueOf.
     */
    protected void saveBoolean(String key, Boolean value, boolean preferences) {
        if (preferences) {
            saveEncryptedString(key, value == null ? null : String.valueOf(value));
        } else {
            putBooleanSafely(key, value).apply();
            if (logging)
                Log.d(KISTE_TAG, String.format("saveBoolean: saved %b for key %s in %s", value, key, this.getClass().getSimpleName()));
        }
    }

    /**
     * Returns a boxed Boolean built from the primitive result, so it is never null.
     */
    protected Boolean saveBooleanSync(String key, Boolean value, boolean preferences) {
        boolean success;
        if (preferences) {
            success = saveEncryptedStringSync(key, value == null ? null : String.valueOf(value));
        } else {
            success = putBooleanSafely(key, value).commit();
            if (logging) {
                if (success)
                    Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveBooleanSync: saved %b for key %s in %s", value, key, this.getClass().getSimpleName()));
                else
                    Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveBooleanSync: save %b failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
        }
        return success;
    }

    private SharedPreferences.Editor putBooleanSafely(String key, Boolean value) {
        SharedPreferences.Editor returnVal;
        if (value == null) {
            returnVal = editSettings().remove(key);
        } else {
            returnVal = editSettings().putBoolean(key, value);
        }
        return returnVal;
    }

    protected Boolean loadBoolean(String key, Boolean defaultValue, boolean preferences) {
        Boolean result;
        if (preferences) {
            try {
                String defaultString;
                if (defaultValue == null) {
                    defaultString = null;
                } else {
                    defaultString = String.valueOf(defaultValue);
                }
                String stringValue = loadDecryptedString(key, defaultString);
                if (stringValue != null) {
                    // Boolean.parseBoolean gives true only for "true" in any case, so any other
                    // decrypted text loads as false instead of throwing.
                    result = Boolean.parseBoolean(stringValue);
                } else {
                    result = null;
                }
            } catch (NotEncryptedException e) {
                result = isStoredAsString(key) ? defaultValue : getBooleanSafely(key, defaultValue);
            }
        } else {
            result = getBooleanSafely(key, defaultValue);
        }
        return result;
    }

    private Boolean getBooleanSafely(String key, Boolean defaultValue) {
        Boolean returnVal;
        if (prefs.contains(key)) {
            returnVal = prefs.getBoolean(key, false);
        } else {
            returnVal = defaultValue;
        }
        return returnVal;
    }

    /**
     * Doubles are kept as their raw IEEE 754 bits because SharedPreferences has no double type;
     * e.g. 1.0 has bits 4607182418800017408, stored encrypted as that decimal text or plain as
     * that long, so every bit survives the round trip.
     */
    protected void saveDouble(String key, Double value, boolean preferences) {
        if (preferences) {
            saveEncryptedString(key, value == null ? null : String.valueOf(Double.doubleToLongBits(value)));
        } else {
            putDoubleSafely(key, value).apply();
            if (logging)
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveDouble: saved %f for key %s in %s", value, key, this.getClass().getSimpleName()));
        }
    }

    protected boolean saveDoubleSync(String key, Double value, boolean preferences) {
        boolean success;
        if (preferences) {
            success = saveEncryptedStringSync(key, value == null ? null : String.valueOf(Double.doubleToLongBits(value)));
        } else {
            success = putDoubleSafely(key, value).commit();
            if (logging) {
                if (success)
                    Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveDoubleSync: saved %f for key %s in %s", value, key, this.getClass().getSimpleName()));
                else
                    Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveDoubleSync: save %f failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
        }
        return success;
    }

    private SharedPreferences.Editor putDoubleSafely(String key, Double value) {
        SharedPreferences.Editor returnVal;
        if (value == null) {
            returnVal = editSettings().remove(key);
        } else {
            // Stores the bit pattern with putLong; loadDouble must read it back through
            // longBitsToDouble, not as a number.
            returnVal = editSettings().putLong(key, Double.doubleToLongBits(value));
        }
        return returnVal;
    }

    /**
     * The default is converted to the same bit text so an absent or empty entry returns it
     * unchanged and decodes back to the same double.
     */
    protected Double loadDouble(String key, Double defaultValue, boolean preferences) {
        Double result;
        if (preferences) {
            try {
                String defaultString;
                if (defaultValue == null) {
                    defaultString = null;
                } else {
                    defaultString = String.valueOf(Double.doubleToLongBits(defaultValue));
                }
                String stringValue = loadDecryptedString(key, defaultString);
                if (stringValue != null) {
                    long longValue = Long.parseLong(stringValue);
                    result = Double.longBitsToDouble(longValue);
                } else {
                    result = null;
                }
            } catch (NotEncryptedException e) {
                result = isStoredAsString(key) ? defaultValue : getDoubleSafely(key, defaultValue);
            }
        } else {
            result = getDoubleSafely(key, defaultValue);
        }
        return result;
    }

    /**
     * Reuses getLongSafely on the bit pattern, converting the default to bits and back so a null
     * default stays null.
     */
    private Double getDoubleSafely(String key, Double defaultValue) {
        Long defaultLongVal;
        if (defaultValue == null) {
            defaultLongVal = null;
        } else {
            defaultLongVal = Double.doubleToLongBits(defaultValue);
        }
        Long longBits = getLongSafely(key, defaultLongVal);
        Double returnVal;
        if (longBits != null) {
            returnVal = Double.longBitsToDouble(longBits);
        } else {
            returnVal = null;
        }
        return returnVal;
    }

    /**
     * Unlike doubles, encrypted floats are stored as Float decimal text, e.g. 1.5f becomes "1.5",
     * and plain floats use putFloat directly.
     */
    protected void saveFloat(String key, Float value, boolean preferences) {
        if (preferences) {
            saveEncryptedString(key, value == null ? null : String.valueOf(value));
        } else {
            putFloatSafely(key, value).apply();
            if (logging)
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveFloat: saved %f for key %s in %s", value, key, this.getClass().getSimpleName()));
        }
    }

    protected boolean saveFloatSync(String key, Float value, boolean preferences) {
        boolean success;
        if (preferences) {
            success = saveEncryptedStringSync(key, value == null ? null : String.valueOf(value));
        } else {
            success = putFloatSafely(key, value).commit();
            if (logging) {
                if (success)
                    Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveFloatSync: saved %f for key %s in %s", value, key, this.getClass().getSimpleName()));
                else
                    Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveFloatSync: save %f failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
        }
        return success;
    }

    private SharedPreferences.Editor putFloatSafely(String key, Float value) {
        SharedPreferences.Editor returnVal;
        if (value == null) {
            returnVal = editSettings().remove(key);
        } else {
            returnVal = editSettings().putFloat(key, value);
        }
        return returnVal;
    }

    /**
     * Same flow as loadInt, parsing the decrypted text with Float.parseFloat.
     */
    protected Float loadFloat(String key, Float defaultValue, boolean preferences) {
        Float result;
        if (preferences) {
            try {
                String defaultString;
                if (defaultValue == null) {
                    defaultString = null;
                } else {
                    defaultString = String.valueOf(defaultValue);
                }
                String stringValue = loadDecryptedString(key, defaultString);
                if (stringValue != null) {
                    result = Float.parseFloat(stringValue);
                } else {
                    result = null;
                }
            } catch (NotEncryptedException e) {
                result = isStoredAsString(key) ? defaultValue : getFloatSafely(key, defaultValue);
            }
        } else {
            result = getFloatSafely(key, defaultValue);
        }
        return result;
    }

    /**
     * The -1f passed to getFloat is never returned, because contains has already confirmed the key
     * exists.
     */
    private Float getFloatSafely(String key, Float defaultValue) {
        Float returnVal;
        if (prefs.contains(key)) {
            returnVal = prefs.getFloat(key, -1f);
        } else {
            returnVal = defaultValue;
        }
        return returnVal;
    }

    /**
     * Stores raw milliseconds; the primitive long is boxed for putLongSafely and is never null, so
     * this variant always writes a value.
     */
    protected void saveDate(String key, long value, boolean preferences) {
        if (preferences) {
            saveEncryptedString(key, String.valueOf(value));
        } else {
            putLongSafely(key, value).apply();
            if (logging)
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveDate: saved %d for key %s in %s", value, key, this.getClass().getSimpleName()));
        }
    }

    /**
     * A null Date is stored as INVALID_TIMESTAMP rather than removing the key, so the entry stays
     * present and loadDate maps it back to null.
     */
    protected void saveDate(String key, Date date, boolean preferences) {
        if (preferences) {
            if (date == null) {
                saveEncryptedString(key, String.valueOf(INVALID_TIMESTAMP));
            } else {
                saveEncryptedString(key, String.valueOf(date.getTime()));
            }
        } else {
            if(date == null){
                putLongSafely(key, INVALID_TIMESTAMP).apply();
            }else {
                putLongSafely(key, date.getTime()).apply();
            }
            if (logging)
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveDate: saved %s for key %s in %s",
                        date != null ? date.toString() : "null", key, this.getClass().getSimpleName()));
        }
    }

    /**
     * Commit variant of the millisecond saveDate.
     */
    protected boolean saveDateSync(String key, long value, boolean preferences) {
        boolean success;
        if (preferences) {
            success = saveEncryptedStringSync(key, String.valueOf(value));
        } else {
            success = putLongSafely(key, value).commit();
            if (logging) {
                if (success)
                    Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveDateSync: saved %d for key %s in %s", value, key, this.getClass().getSimpleName()));
                else
                    Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveDateSync: save %d failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
        }
        return success;
    }

    /**
     * Commit variant of saveDate for a Date, storing INVALID_TIMESTAMP for null in the same way.
     */
    protected boolean saveDateSync(String key, Date date, boolean preferences) {
        boolean success;
        if (preferences) {
            if (date == null) {
                success = saveEncryptedStringSync(key, String.valueOf(INVALID_TIMESTAMP));
            } else {
                success = saveEncryptedStringSync(key, String.valueOf(date.getTime()));
            }
        } else {
            if(date == null){
                success = putLongSafely(key, INVALID_TIMESTAMP).commit();
            }else {
                success = putLongSafely(key, date.getTime()).commit();
            }
            if (success)
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveDateSync: saved %s for key %s in %s",
                        date != null ? date.toString() : "null", key, this.getClass().getSimpleName()));
            else
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "saveDateSync: save %s failed for key %s in %s", date, key, this.getClass().getSimpleName()));
        }
        return success;
    }

    /**
     * Works on a primitive long with INVALID_TIMESTAMP standing for null: a null default becomes
     * the sentinel, and a sentinel result becomes null at the end. Example: absent key and null
     * default give the sentinel and return null; absent key and default D give D.getTime() and a
     * new Date equal to D.
     */
    protected Date loadDate(String key, Date defaultValue, boolean preferences) {
        long timeInMillis;
        if (preferences) {
            if(defaultValue == null){
                try {
                    // An absent or empty encrypted entry makes decrypt return the sentinel text,
                    // which parses to INVALID_TIMESTAMP.
                    timeInMillis = Long.parseLong(loadDecryptedString(key, String.valueOf(INVALID_TIMESTAMP)));
                } catch (NotEncryptedException e) {
                    // A String that failed to decrypt falls back to the sentinel, so the result is
                    // null; otherwise the key holds a plain long from an unencrypted save.
                    timeInMillis = isStoredAsString(key) ? INVALID_TIMESTAMP : prefs.getLong(key, INVALID_TIMESTAMP);
                }
            }else {
                try {
                    timeInMillis = Long.parseLong(loadDecryptedString(key, String.valueOf(defaultValue.getTime())));
                } catch (NotEncryptedException e) {
                    // Same fallback with a default: an undecryptable String yields the default's
                    // time, a plain long is read as it was stored.
                    timeInMillis = isStoredAsString(key) ? defaultValue.getTime() : prefs.getLong(key, defaultValue.getTime());
                }
            }
        } else {
            if(defaultValue == null){
                timeInMillis = prefs.getLong(key, INVALID_TIMESTAMP);
            }else{
                timeInMillis = prefs.getLong(key, defaultValue.getTime());
            }

        }
        Date returnVal;
        // The sentinel check is the only way this method returns null.
        if (timeInMillis != INVALID_TIMESTAMP) {
            returnVal = new Date(timeInMillis);
        } else {
            returnVal = null;
        }
        return returnVal;
    }

    /**
     * Removes the entry whatever its type, encrypted text or plain value.
     */
    protected void remove(String key) {
        editSettings().remove(key).apply();
        if (logging)
            Log.d(KISTE_TAG, String.format(Locale.getDefault(), "remove: key %s ins %s", key, this.getClass().getSimpleName()));
    }

    protected boolean removeSync(String key) {
        boolean success = editSettings().remove(key).commit();
        if (logging) {
            if (success)
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "remove: key %s in %s", key, this.getClass().getSimpleName()));
            else
                Log.d(KISTE_TAG, String.format("remove: key %s failed in %s", key, this.getClass().getSimpleName()));
        }
        return success;
    }

    /**
     * Only updates the listener map and does not register anything with prefs; ensureListener must
     * also run for changes to reach onValueForKeyChanged. The same listener added twice is kept
     * once, as the set compares with equals and hashCode.
     */
    protected void addListenerForKey(String key, KisteChangeListener keyListener) {
        if (!listeners.containsKey(key)) {
            HashSet<KisteChangeListener> listenerSet = new HashSet<>();
            listeners.put(key, listenerSet);
            if (logging)
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "addListenerForKey: %s in %s", key, this.getClass().getSimpleName()));
        } else {
            if (logging)
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "addListenerForKey: skipped %s in %s because it was added before",
                        key, this.getClass().getSimpleName()));
        }
        listeners.get(key).add(keyListener);
    }

    /**
     * Removing the last listener for a key deletes that key's set, which lets
     * clearObsoleteListener see an empty map and unregister.
     */
    protected void removeListenerForKey(String key, KisteChangeListener keyListener) {
        Set<KisteChangeListener> listenersForKey = listeners.get(key);
        if (listenersForKey == null) {
            if (logging)
                Log.d(KISTE_TAG, String.format("removeListenerForKey: skipped %s in %s because it was removed before",
                        key, this.getClass().getSimpleName()));
            return;
        }
        listenersForKey.remove(keyListener);
        if (listenersForKey.isEmpty()) {
            listeners.remove(key);
            if (logging)
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "removeListenerForKey: removed listener for %s in %s completely because it was the last one",
                        key, this.getClass().getSimpleName()));
        } else {
            if (logging)
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "removeListenerForKey: removed %s in %s there are %d more listeners for %s",
                        key, this.getClass().getSimpleName(), listenersForKey.size(), key));
        }
    }

    /**
     * Registers at most one listener per instance, on the prefs current at that moment; later
     * calls return early while it is set.
     */
    protected void ensureListener() {
        if (listener != null) {
            if (logging)
                Log.d(KISTE_TAG, String.format("ensureListener: listener already added in %s skipping creation", this.getClass().getSimpleName()));
            return;
        }
        // The listener is kept in a field because SharedPreferences holds registered listeners
        // only weakly, so an unreferenced listener could be collected; the field also lets
        // clearObsoleteListener unregister the same object.
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String changedKey) {
                // Every changed key is forwarded, including keys with no listener; the subclass
                // decides which keys matter.
                onValueForKeyChanged(changedKey);
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(listener);
        if (logging)
            Log.d(KISTE_TAG, String.format(Locale.getDefault(), "ensureListener: registered listener in %s", this.getClass().getSimpleName()));
    }

    /**
     * Unregisters only when no per-key listeners remain and a listener is registered; in every
     * other case it returns without change.
     */
    protected void clearObsoleteListener() {
        if (!listeners.isEmpty() || listener == null) {
            if (logging)
                Log.d(KISTE_TAG, String.format(Locale.getDefault(), "clearObsoleteListener: listener already removed in %s skipped clearing",
                        this.getClass().getSimpleName()));
            return;
        }
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
        listener = null;
        if (logging)
            Log.d(KISTE_TAG, String.format(Locale.getDefault(), "clearObsoleteListener: unregistered listener in %s", this.getClass().getSimpleName()));
    }

    /**
     * Called with each changed key while the shared listener is registered with prefs.
     */
    protected abstract void onValueForKeyChanged(String key);

    /**
     * Empty type declaring no methods; this class only stores and removes instances of it in the
     * listener sets.
     */
    protected interface KisteChangeListener {
    }

    /**
     * A null from encrypt means the cipher failed; then nothing is written and the previous stored
     * value stays. Null or empty input encrypts to "" and is stored as such.
     */
    protected void saveEncryptedString(String key, String value) {
        String encryptedValue = encrypt(key, value);
        if (encryptedValue != null) {
            editSettings().putString(key, encryptedValue).apply();
            if (logging)
                Log.d(KISTE_TAG, String.format("saveEncryptedString: saved value for key %s in %s", key, this.getClass().getSimpleName()));
        } else {
            if (logging)
                Log.d(KISTE_TAG, String.format("saveEncryptedString: save failed for key %s in %s because encryption failed", key, this.getClass().getSimpleName()));
        }
    }

    /**
     * Returns false without writing when encryption fails, otherwise the commit result.
     */
    protected boolean saveEncryptedStringSync(String key, String value) {
        String encryptedValue = encrypt(key, value);
        boolean success;
        if (encryptedValue != null) {
            success = editSettings().putString(key, encryptedValue).commit();
            if (logging) {
                if (success)
                    Log.d(KISTE_TAG, String.format("saveEncryptedStringSync: saved value for key %s in %s", key, this.getClass().getSimpleName()));
                else
                    Log.d(KISTE_TAG, String.format("saveEncryptedStringSync: save failed for key %s in %s", key, this.getClass().getSimpleName()));
            }
            return success;
        } else {
            if (logging)
                Log.d(KISTE_TAG, String.format("saveEncryptedString: save failed for key %s in %s because encryption failed", key, this.getClass().getSimpleName()));
            return false;
        }
    }

    /**
     * Checked exception used only to signal that a value could not be read as encrypted text, so
     * each typed load can choose its fallback.
     */
    private class NotEncryptedException extends Exception {
    }

    /**
     * Only a stored non-String value raises the exception here; an absent key reads as "" through
     * getString, so decrypt returns the default.
     */
    private String loadDecryptedString(String key, String defaultValue) throws NotEncryptedException {
        if (prefs.getAll().containsKey(key)) {
            Object value = prefs.getAll().get(key);
            if (!(value instanceof String)) {
                throw new NotEncryptedException();
            }
        }
        return decrypt(key, prefs.getString(key, ""), defaultValue);
    }

    /**
     * True only when the key exists with a String value; an absent key gives null, and null is
     * never an instance of String.
     */
    private boolean isStoredAsString(String key) {
        return prefs.getAll().get(key) instanceof String;
    }

    /**
     * Null or empty input returns "" without using the cipher, so null and "" are stored alike;
     * both directions pass pwd and the entry key to getCipher.
     */
    private String encrypt(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        byte[] bytes;
        try {
            Encrypter encrypter = Encrypter.getInstance();
            Cipher cipher = encrypter.getCipher(pwd, key, Cipher.ENCRYPT_MODE);
            // getBytes here and new String in decrypt both use the platform default charset, so
            // writer and reader must share it for text to round-trip.
            bytes = cipher.doFinal(value.getBytes());
        } catch (Exception e) {
            // Any failure is logged and reported as null, which the save methods treat as a reason
            // not to write.
            Log.e(KISTE_TAG, "encryption failure: ", e);
            return null;
        }
        // Base64.DEFAULT output can contain line breaks; decrypt decodes with the same flag, which
        // accepts them.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Returns defaultValue when the stored text is empty, so an encrypted null or "" reads back as
     * the default. Any failure in Base64 decoding or in the cipher is reported as
     * NotEncryptedException, which makes the caller fall back to a plain read of the same key, or
     * to the default for a typed value stored as text.
     */
    private String decrypt(String key, String value, String defaultValue) throws NotEncryptedException {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        byte[] bytes;
        try {
            // A malformed Base64 text throws here and is turned into NotEncryptedException along
            // with cipher failures.
            byte[] encrypted = Base64.decode(value, Base64.DEFAULT);
            Encrypter encrypter = Encrypter.getInstance();
            Cipher cipher = encrypter.getCipher(pwd, key, Cipher.DECRYPT_MODE);
            bytes = cipher.doFinal(encrypted);
        } catch (Exception e) {
            throw new NotEncryptedException();
        }
        return new String(bytes);
    }
}
