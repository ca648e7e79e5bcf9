/*
 * processAnnotations walks every instance field declared on the model's class and its
 * superclasses, reads each value reflectively, and throws InvalidInputException at the first mark
 * that fails. Values whose class is in the SDK or network model packages are checked recursively;
 * others, such as lists or strings, are not entered.
 */
package com.pelvinex.cbp.external.common;

import com.pelvinex.android.network.services.cbp.vtsmodels.NullAndEmptyValueValidate;
import com.pelvinex.android.network.services.cbp.vtsmodels.NullValueValidate;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Checks a server model against its field marks: a field marked {@link NullValueValidate} must be
 * set, one marked {@link NullAndEmptyValueValidate} must be set and not empty. The model's own
 * nested models are checked the same way.
 */
public final class NullAndEmptyValueValidator {
    private NullAndEmptyValueValidator() {
    }

    public static void processAnnotations(Object model) {
        // Climbs the superclass chain and stops before Object, so fields inherited from
        // network-model parents are checked too.
        for (Class<?> type = model.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Static fields belong to the class, not to this model, so they are skipped.
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Required for private fields; without it field.get throws IllegalAccessException.
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(model);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                boolean required = field.isAnnotationPresent(NullValueValidate.class)
                        || field.isAnnotationPresent(NullAndEmptyValueValidate.class);
                // Emptiness is tested only for Strings; an empty collection under
                // NullAndEmptyValueValidate passes.
                boolean empty = field.isAnnotationPresent(NullAndEmptyValueValidate.class)
                        && value instanceof String && ((String) value).isEmpty();
                if ((required && value == null) || empty) {
                    throw new InvalidInputException(SDKErrorType.INVALID_INPUT_EXCEPTION_CUSTOM_MSG,
                            field.getName() + " must not be null or empty");
                }
                // A null nested value is not entered; if it was required, the check above has
                // already thrown.
                if (value != null && isModel(value.getClass())) {
                    processAnnotations(value);
                }
            }
        }
    }

    /**
     * Matches the runtime class name by package prefix, so any class in those packages counts as a
     * model.
     */
    private static boolean isModel(Class<?> type) {
        String name = type.getName();
        return name.startsWith("com.pelvinex.android.network.services.cbp.vtsmodels.")
                || name.startsWith("com.pelvinex.cbp.external.");
    }
}
