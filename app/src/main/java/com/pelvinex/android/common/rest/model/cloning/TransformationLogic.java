/*
 * One transformation step: action and operation names plus four Indices positions;
 * ActionType.fromValue and OperationType.fromValue map such names, falling back to NO_ACTION and
 * NOP.
 */
package com.pelvinex.android.common.rest.model.cloning;

public class TransformationLogic {
    private String action;
    private String operation;
    private Indices baseSBoxValue1;
    private Indices baseSBoxValue2;
    private Indices nonce;
    private Indices relation;

    public String getAction() {
        return action;
    }

    public String getOperation() {
        return operation;
    }

    public Indices getBaseSBoxValue1() {
        return baseSBoxValue1;
    }

    public Indices getBaseSBoxValue2() {
        return baseSBoxValue2;
    }

    public Indices getNonce() {
        return nonce;
    }

    public Indices getRelation() {
        return relation;
    }
}
