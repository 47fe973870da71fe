/*
 * Per-particle state: spawn parameters fixed once in the constructor, plus mutable fields such as
 * age, size, rotation and alpha that other code updates.
 */
package app.particle;

import model.Easing;
import model.Vector2;

public final class Particle {
    public final Vector2 position;
    public final Vector2 velocity;
    public final Vector2 acceleration;
    public final float topSize;
    public int age;
    public final boolean responsive;
    public final Vector2 depthOfField;
    public final float angle;
    public final float sizeAngle;
    public final float lifeInventory;
    public float sizeDrag;
    public float rotation;
  public final float cardinality;



  public boolean isCalled;
    public int alpha;
    public final int depth;
    public final float bottomSize;
    public long reinforce;
    public float currentSize;
    public float decayRate;
    public final Easing easing;

    public Particle(Vector2 location, int depth, float start, float finish, Easing easing, long expire, boolean responsive, Vector2 acceleration, float angle, float sizeAngle, float lifeInventory, float cardinality) {
        this.position = location;
        this.depth = depth;
    this.topSize=(start);this.bottomSize=(finish);
        // Rejects a null easing with NullPointerException.
        easing.getClass();
        this.easing = easing;
        this.reinforce = expire;
        this.responsive = responsive;

        // Velocity always starts at rest, whatever the arguments.
        this.velocity = new Vector2(0.0F, 0.0F);
        this.acceleration = acceleration;
    this.angle=(angle);
    this.sizeAngle=(sizeAngle);
        this.lifeInventory = lifeInventory;
        this.cardinality = cardinality;
        // Size begins at the start value, so topSize and currentSize match until updated.
        this.currentSize = start;
        this.decayRate = 60F;
        // The second component is 0.5/25, which is 0.02.
        this.depthOfField = new Vector2(0, .5F / 25);
        // 255 is the largest 8-bit alpha, so particles start fully opaque.
        this.alpha = 255;
        this.isCalled = true;
    }

}
