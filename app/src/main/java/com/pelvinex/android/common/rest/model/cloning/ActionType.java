/*
 * Four named edits of a byte table: each changes the cell at base1 using the cell at base2, works
 * in place and returns the same array.
 */
package com.pelvinex.android.common.rest.model.cloning;

public enum ActionType implements Action {
    ADD {
        public final byte[][] perform(byte[][] sBox, Indices base1, Indices base2) {
            // The compound assignment narrows the sum to a byte, so 100 + 100 stores -56.
            sBox[base1.getRow()][base1.getColumn()] += sBox[base2.getRow()][base2.getColumn()];
            return sBox;
        }
    },
    SUBTRACT {
        public final byte[][] perform(byte[][] sBox, Indices base1, Indices base2) {
            // Absolute difference, narrowed to a byte: 10 and 3 give 7, while -100 and 100 give
            // 200, stored as -56.
            sBox[base1.getRow()][base1.getColumn()] = (byte) Math.abs(sBox[base1.getRow()][base1.getColumn()] - sBox[base2.getRow()][base2.getColumn()]);
            return sBox;
        }
    },
    EXCHANGE {
        public final byte[][] perform(byte[][] sBox, Indices base1, Indices base2) {
            byte temp = sBox[base1.getRow()][base1.getColumn()];
            sBox[base1.getRow()][base1.getColumn()] = sBox[base2.getRow()][base2.getColumn()];
            sBox[base2.getRow()][base2.getColumn()] = temp;
            return sBox;
        }
    },
    NO_ACTION {
        public final byte[][] perform(byte[][] sBox, Indices base1, Indices base2) {
            return sBox;
        }
    };

    /**
     * Exact, case-sensitive name match; unknown or null input yields NO_ACTION.
     */
    public static ActionType fromValue(String actionString) {
        for(ActionType type: values()) {
            if (type.name().equals(actionString)) {
                return type;
            }
        }
        return NO_ACTION;
    }
}
