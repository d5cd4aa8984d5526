package pro.torlera.whats.web.app.mvc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One scanned code: the barcode value type (as decimal text), its display value and its raw
 * value. Parcelable so it can travel under "s_result" from the scanner to the result sheet.
 */
public class QRItemResult implements Parcelable {
    String valueType;
    String displayValue;
    String rawValue;

    public QRItemResult(String valueType, String displayValue, String rawValue) {
        this.valueType = valueType;
        this.displayValue = displayValue;
        this.rawValue = rawValue;
    }

    /**
     * The read order must match writeToParcel: valueType, displayValue, rawValue.
     */
    protected QRItemResult(Parcel in) {
        valueType = in.readString();
        displayValue = in.readString();
        rawValue = in.readString();
    }

    public static final Creator<QRItemResult> CREATOR = new Creator<QRItemResult>() {
        @Override
        public QRItemResult createFromParcel(Parcel in) {
            return new QRItemResult(in);
        }

        @Override
        public QRItemResult[] newArray(int size) {
            return new QRItemResult[size];
        }
    };

    /**
     * The raw value of the code, which is what the result sheet shows, saves and copies.
     */
    public String getValue() {
        return rawValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(valueType);
        parcel.writeString(displayValue);
        parcel.writeString(rawValue);
    }
}
