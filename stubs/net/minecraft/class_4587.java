// Stand-in for Minecraft's PoseStack (class_4587): 2D scale and translation that compose.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    /** Each entry is {scale x, scale y, translate x, translate y}. */
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[] {1, 1, 0, 0});
    }

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_22905(float x, float y, float z) {
        // Here and in method_46416, z is ignored, unlike Minecraft's full 3D pose matrix.
        float[] m = stack.peek();
        m[0] *= x;
        m[1] *= y;
    }

    public void method_46416(float x, float y, float z) {
        float[] m = stack.peek();
        m[2] += m[0] * x;
        m[3] += m[1] * y;
    }

    float[] top() {
        return stack.peek();
    }
}
