/*
 * Defines a CDI producer that builds one application-scoped embedded Infinispan cache manager
 * whose caches neither evict nor expire entries, and starts its caches before any bean receives
 * it. The disposer below stops that manager when the scope ends.
 */
package com.mycompany;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Disposes;
import javax.enterprise.inject.Produces;

import org.infinispan.configuration.cache.ConfigurationBuilder;
import org.infinispan.eviction.EvictionStrategy;
import org.infinispan.manager.DefaultCacheManager;
import org.infinispan.manager.EmbeddedCacheManager;
import org.infinispan.transaction.lookup.GenericTransactionManagerLookup;

public class Config {

    @Produces
    @ApplicationScoped
    public EmbeddedCacheManager defaultEmbeddedCacheManager() {
        ConfigurationBuilder builder = new ConfigurationBuilder();
        // A lifespan and max-idle of -1 switch off both expiry timers, and EvictionStrategy.NONE
        // stops size-based removal, so an entry stays until it is removed.
        builder.eviction().strategy(EvictionStrategy.NONE)
                .transaction()
                .transactionManagerLookup(new GenericTransactionManagerLookup())
                .expiration()
                .lifespan(-1L).maxIdle(-1L);
        DefaultCacheManager cacheManager = new DefaultCacheManager(builder.build());
        // Starting both caches here avoids lazy startup on the first getCache call from CacheBean.
        cacheManager.startCaches("cache1", "cache2");
        return cacheManager;
    }

    /**
     * Stops the manager when the application scope ends, so an undeploy or redeploy leaves no
     * caches or threads behind.
     */
    public void stopEmbeddedCacheManager(@Disposes EmbeddedCacheManager cacheManager) {
        cacheManager.stop();
    }

}
