/*
 * Character style that, on each draw, applies the text size to the paint and installs the Shader
 * held by a value built around a DispatchCallable of kind 12.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ShaderCharacterStyle extends CharacterStyle implements UpdateAppearance {
    public final e72 offset;
    public final ld0 shader;
    public final t03 font;
    public final float textSize;

    public ShaderCharacterStyle(t03 font, float textSize) {
        this.font = font;
        this.textSize = textSize;
        this.offset = es1.q(new i23(9205357640488583168L));
        // This style is the callable's source, so the kind 12 branch must accept a
        // ShaderCharacterStyle.
        this.shader = p33.b(new DispatchCallable(12,this));
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        KeyEventsKt.K(paint, textSize);
        // The value is cast, so it must yield a Shader or null.
        paint.setShader((Shader) shader.getValue());
    }
}
