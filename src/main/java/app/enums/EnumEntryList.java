/*
 * Presents a fixed array of enum constants as a read-only list, with lookups done by ordinal
 * rather than by scanning. contains, indexOf and lastIndexOf all treat an element's ordinal as its
 * array slot and accept it only if that slot holds the very same instance, so they rely on
 * entries[i].ordinal() == i for the array.
 */
package app.enums;

import java.io.Serializable;

import t8.AbstractList;

public final class EnumEntryList extends AbstractList<Enum<? extends Object>> implements EntryList<Enum<? extends Object>>, Serializable {

    public final Enum<? extends Object>[] entries;

    public EnumEntryList(Enum<? extends Object>[] enumArr) {
        super(0);
        // getClass() throws NullPointerException on a null array, acting as an up-front null check
        // before the field is stored.
        enumArr.getClass();
        this.entries = enumArr;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Enum) {
            Enum<? extends Object> element = (Enum) obj;
            int ordinal = element.ordinal();
            Enum<? extends Object>[] enumArr = this.entries;
            enumArr.getClass();
            // Example: a constant with ordinal 3 counts as present only if entries[3] is that same
            // object; an out-of-range ordinal gives null and so false.
            return ((ordinal < 0 || ordinal >= enumArr.length) ? null : enumArr[ordinal]) == element;
        }
        return false;
    }

    @Override
    public final Enum<? extends Object> get(int i) {
        AbstractList.Companion companion = AbstractList.Companion;
        Enum<? extends Object>[] enumArr = this.entries;
        int length = enumArr.length;
        companion.getClass();
        // The index is checked against the array length before the read.
        AbstractList.Companion.checkElementIndex(i, length);
        return enumArr[i];
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum<? extends Object> element = (Enum) obj;
        int ordinal = element.ordinal();
        Enum<? extends Object>[] enumArr = this.entries;
        enumArr.getClass();
        if (((ordinal < 0 || ordinal >= enumArr.length) ? null : enumArr[ordinal]) == element) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum<? extends Object> element = (Enum) obj;
        int ordinal = element.ordinal();
        Enum<? extends Object>[] enumArr = this.entries;
        enumArr.getClass();
        // Because a constant can only match at its own ordinal, this always returns the same value
        // as indexOf.
        if (((ordinal < 0 || ordinal >= enumArr.length) ? null : enumArr[ordinal]) == element) {
            return ordinal;
        }
        return -1;
    }
}
