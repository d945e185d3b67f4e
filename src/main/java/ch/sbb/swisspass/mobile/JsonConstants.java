/*
 * Shares one Gson instance and one logger as static fields, both created when the class loads.
 */
package ch.sbb.swisspass.mobile;

import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class JsonConstants {
   public static final Gson gson = new Gson();
   public static final Logger logger = LoggerFactory.getLogger(JsonConstants.class);
}
