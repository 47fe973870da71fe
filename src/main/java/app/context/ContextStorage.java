/*
 * Picks the storage once, at class initialization: an override class loaded by name through
 * reflection if present, else DefaultStorage, with a missing override logged only at FINE level.
 */
package app.context;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public abstract class ContextStorage {

  public static final BenefitAction storage = createStorage();

  private static BenefitAction createStorage() {
    AtomicReference<Throwable> deferr = new AtomicReference<>();
    BenefitAction s;
    try {
      s = Class.forName("io.grpc.override.ContextStorageOverride")
          .asSubclass(BenefitAction.class)
          .getConstructor()
          .newInstance();
    } catch (ClassNotFoundException e) {
      deferr.set(e);
      s = new DefaultStorage();
    } catch (Exception e) {
      com.applovin.impl.sdk.ad.f_2.i("Storage override failed to initialize", e);
      // Any other failure, such as a wrong type or no public no-argument constructor, aborts class
      // initialization instead of falling back.
      throw new RuntimeException("Storage override failed to initialize", e);
    }
    Throwable err = deferr.get();
    if (err != null) {
      ContextNode.LOG.log(Level.FINE, "Storage override doesn't exist. Using default", err);
    }
    return s;
  }
}
