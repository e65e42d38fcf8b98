/*
 * Brush backed by one prebuilt Shader, returned unchanged whatever size is requested.
 */
package unnamed;

import android.graphics.Shader;

public final class ShaderBrush extends BrushBase {
    public final Shader shader;

    @Override
    public final Shader createShader(long size) {
        return this.shader;
    }

    public ShaderBrush(Shader shader) {
        this.shader = shader;
    }
}
