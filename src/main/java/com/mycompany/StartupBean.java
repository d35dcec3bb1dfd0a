/*
 * Singleton that runs once at deployment, storing a sample entry through CacheBean and printing it
 * back to standard output.
 */
package com.mycompany;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Singleton;
import javax.ejb.Startup;

@Singleton
@Startup
public class StartupBean {

    @EJB
    private CacheBean cacheBean;

    @PostConstruct
    public void start() {
        // A failure is only printed, so deployment still continues.
        try {
            cacheBean.addValue("KEY_1", "VALUE_1");
            System.out.println(cacheBean.getValue("KEY_1"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
