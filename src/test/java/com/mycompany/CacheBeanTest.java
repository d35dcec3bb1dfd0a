/*
 * Runs tests inside an embedded EJB container that is started once for the class and closed after
 * the last test. Before each test, the test instance is bound into the container so its fields are
 * injected. The tests check that a key is present at startup, that values can be stored and read,
 * and that the bean's cache is served by the injected manager.
 */
package com.mycompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.ejb.EJB;
import javax.ejb.embeddable.EJBContainer;
import javax.inject.Inject;

import org.infinispan.manager.EmbeddedCacheManager;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CacheBeanTest {

    /**
     * Static so that it survives across test instances.
     */
    private static EJBContainer container;

    private static EmbeddedCacheManager producedManager;

    @EJB
    private CacheBean cacheBean;

    @Inject
    private EmbeddedCacheManager cacheManager;

    @BeforeClass
    public static void deploy() {
        container = EJBContainer.createEJBContainer();
    }

    @AfterClass
    public static void undeploy() {
        container.close();
        // The check needs producedManager, which only injectionPointsShareOneManager sets, so that
        // test must have run.
        assertFalse(producedManager.getStatus().allowInvocations());
    }

    @Before
    public void inject() throws Exception {
        // Binding under "inject" makes the container fill the @EJB and @Inject fields.
        container.getContext().bind("inject", this);
    }

    @Test
    public void startupStoresKey1() throws Exception {
        assertEquals("VALUE_1", cacheBean.getValue("KEY_1"));
    }

    @Test
    public void storesAndReadsByKey() throws Exception {
        cacheBean.addValue("a", "1");
        cacheBean.addValue("b", "2");
        assertEquals("1", cacheBean.getValue("a"));
        assertEquals("2", cacheBean.getValue("b"));
        assertNull(cacheBean.getValue("never stored"));
    }

    @Test
    public void injectionPointsShareOneManager() throws Exception {
        cacheBean.addValue("shared", "yes");
        assertTrue(cacheManager.isRunning("cache2"));
        // Stored statically so that undeploy can check the manager's status after the container
        // closes.
        producedManager = cacheManager.getCache("cache1").getCacheManager();
        assertEquals("yes", cacheManager.<String, String>getCache("cache1").get("shared"));
    }

}
