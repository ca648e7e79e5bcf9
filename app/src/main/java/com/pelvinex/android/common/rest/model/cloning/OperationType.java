/*
 * Named byte comparisons implementing Operation, picked from a string by fromValue.
 */
package com.pelvinex.android.common.rest.model.cloning;

public enum OperationType implements Operation {
    /**
     * Never matches, so an unrecognised operation name acts as a condition that always fails.
     */
    NOP {
        @Override
        public final boolean check(byte operand, byte relation) {
            return false;
        }
    },
    LTE {
        @Override
        public final boolean check(byte operand, byte relation) {
            return operand <= relation;
        }

    },
    GTE {
        @Override
        public final boolean check(byte operand, byte relation) {
            return operand >= relation;
        }

    },
    EQL {
        @Override
        public final boolean check(byte operand, byte relation) {
            return operand == relation;
        }

    },
    /**
     * Ignores relation and tests only the operand: 7 passes, 4 fails.
     */
    ODD {
        @Override
        public final boolean check(byte operand, byte relation) {
            return operand % 2 == 1;
        }
    };

    /**
     * The name match ignores case, so "lte" gives LTE; unknown or null input gives NOP.
     */
    public static OperationType fromValue(String operationString) {
        for(OperationType type: values()) {
            if(type.name().equalsIgnoreCase(operationString)) {
                return type;
            }
        }
        return OperationType.NOP;
    }
}
