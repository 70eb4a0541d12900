/*
 * Unchecked exception that keeps the product code it rejects both in its message and in a public
 * final field.
 */
package com.brivano.ls.lib.exceptions;

public class LsUnknownNode extends LsRuntimeException {

    public final int productCode;

    public LsUnknownNode(int productCode){
        super("Unknown node product code " + productCode);
        this.productCode = productCode;
    }
}
