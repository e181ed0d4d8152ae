/*
 * Implements the success check by scanning responses and stopping at the first one that is not
 * SUCCES.
 */
package com.test.i_larin.onetrakcore.state;

public class ResponceUtils implements IResponceUtils {

    @Override
    public boolean isAllSucessfull(ResponseRep... responses) {
        // An empty argument list skips the loop and returns true.
        for(ResponseRep response : responses)
            if (response.getType() != TypeResponseRep.SUCCES)
                return false;
        return true;
    }
}
