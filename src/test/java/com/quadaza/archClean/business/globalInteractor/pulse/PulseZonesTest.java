/*
 * Checks the pulse-zone limits derived from the user's age, and the zone name given for a live
 * pulse against those limits. The user source is a proxy that answers every call with age 30. The
 * limits come from the business object, and the zone lookup in the pulse utilities uses them.
 */
package com.quadaza.archClean.business.globalInteractor.pulse;

import com.quadaza.archClean.business.globalInteractor.mapperUser.IUserCleanBusiness;
import com.quadaza.archClean.presentation.pulse.utils.PulseUtils;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Proxy;
import java.util.Map;

import rx.Observable;

import static org.junit.Assert.assertEquals;

/** Job pulse: zone bounds from the user's age (220 - age, stepped by tenths) and the zone a live pulse falls in. */
@RunWith(StartApp.DeviceRunner.class)
public class PulseZonesTest {

    @Test
    public void zonesForAge30() {
        // Every method of the proxy returns Observable.just(30), so whatever the business object
        // asks the user source, it gets age 30.
        IUserCleanBusiness user = (IUserCleanBusiness) Proxy.newProxyInstance(IUserCleanBusiness.class.getClassLoader(),
                new Class[]{IUserCleanBusiness.class}, (proxy, method, args) -> Observable.just(30));
        // Only the user source is supplied; the other four collaborators are null because
        // computing the limits does not touch them here.
        Map<PulseLimitEnum, Float> limits = new PulseCleanBusiness(user, null, null, null, null).getPulseLimit(0).toBlocking().first();
        // 220 − 30 = 190.
        assertEquals(190f, limits.get(PulseLimitEnum.MAXPULSE), 0.01f);
        // Half of the maximum: 0.5 · 190 = 95.
        assertEquals(95f, limits.get(PulseLimitEnum.PEACEPULSE), 0.01f);

        PulseUtils zones = new PulseUtils();
        // 94 is below the 95 rest limit. 95 itself is already light, so each limit belongs to the
        // zone above it.
        assertEquals("Зона покоя", zones.getZone(94, limits).first);
        assertEquals("Легкая зона", zones.getZone(95, limits).first);
        assertEquals("Зона жиросжигания", zones.getZone(120, limits).first);
        assertEquals("Аэробная зона", zones.getZone(140, limits).first);
        assertEquals("Анаэробная зона", zones.getZone(160, limits).first);
        // 171 = 0.9 · 190 is the lower edge of the top zone and falls inside it.
        assertEquals("Максимальная зона", zones.getZone(171, limits).first);
    }
}
