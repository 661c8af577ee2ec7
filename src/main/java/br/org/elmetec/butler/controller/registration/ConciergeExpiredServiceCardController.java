/*
 * Treats the service as expired when the days to expire reach zero or below; null user details
 * count as not expired.
 */
package br.org.elmetec.butler.controller.registration;

import br.org.elmetec.butler.model.UserDetails;

public class ConciergeExpiredServiceCardController {

    public boolean hasConciergeServiceExpired(final UserDetails userDetails){
        return userDetails != null && userDetails.getDayToExpire() <=0;
    }
}
