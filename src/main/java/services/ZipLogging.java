/*
 * Holds one shared slf4j logger, named by the path with its slashes turned into dots.
 */
package services;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ZipLogging {

    public static final Logger logger = LoggerFactory.getLogger("org/zeroturnaround/zip/ZipUtil".replace('/', '.'));
}
