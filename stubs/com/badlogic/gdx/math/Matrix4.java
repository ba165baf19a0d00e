// Stand-in for the engine's Matrix4: only passed between cameras and batches, which draw nothing.
package com.badlogic.gdx.math;

public class Matrix4 {
}
