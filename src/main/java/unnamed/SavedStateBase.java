/*
 * Parcelable base that carries the parent's saved state. EMPTY_STATE stands for no parent state:
 * the constructor stores it as null, writeToParcel writes that null, and the parcel constructor
 * reads a null back as EMPTY_STATE.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {

    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<SavedStateBase> CREATOR = new SavedStateCreator(1);

    public final Parcelable superState;

    public SavedStateBase(Parcelable superState) {
        // A null superState is reported through ErrorReporter rather than accepted.
        if (superState == null) {
            ErrorReporter.reportNull("superState must not be null");
            throw null;
        }
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }

    public SavedStateBase() {
        this.superState = null;
    }

    public SavedStateBase(Parcel source, ClassLoader loader) {
        Parcelable parcelable = source.readParcelable(loader);
        // Because of this mapping, a state written with no parent reads back as EMPTY_STATE, not
        // null.
        this.superState = parcelable == null ? EMPTY_STATE : parcelable;
    }
}
