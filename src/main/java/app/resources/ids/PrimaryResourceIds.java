/*
 * Holds two integer identifiers that are set once, during class initialization.
 */
package app.resources.ids;

public final class PrimaryResourceIds {
    public static final int primaryFirstId;
    public static final int primarySecondId;
    
    static {
        primaryFirstId = 2131427330;
        primarySecondId = 2131427351;
    }
}
