/*
 * A CCTP subclass with no members of its own, built by passing the name to the CCTP constructor.
 */
package vrp;

import cctp.CCTP;

public class VRP extends CCTP {
    
    public VRP(String cctpName){
        super(cctpName);
    }

}
