/*
 * Holds jitter settings and its own Random; nextScale returns a random factor of at least 0.5 and
 * below 1.5.
 */
package app.particle;

import java.util.Random;

import particles.ParticleScope;

public final class Jitter {
    public final Timestamp config;
    public final float strength;

    public final Random random;

    public float lastJitter;

    public float lastValue;

    public Jitter(Timestamp config, float strength) {
      Random random=(new Random());
        config.getClass();
        this.config = config;
        this.strength = strength;
      this.random=(random);
    }

    public float nextScale(ParticleScope dt) {
        dt.getClass();
        // Maps nextFloat's [0,1) to [-1,1), halves it and adds 1; e.g. 0.25 gives 0.5-1 = -0.5,
        // then -0.25, then 0.75.
        return 1 + ((random.nextFloat() * 2f - 1f) * .5f);
    }
}
