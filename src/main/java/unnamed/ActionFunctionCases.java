package unnamed;

import java.util.List;

/**
 * ActionFunction's case 1, moved here verbatim: a radial glow in the accent colour of the app
 * palette (io3, ColorPalette, itself out of the build), drawn with the draw scope's drawCircle and a
 * radial-gradient brush, which Java can't call by name (their Offset parameters are value classes,
 * so the names are mangled). No file makes an ActionFunction with this opcode. This file stays out
 * of the build.
 */
public final class ActionFunctionCases implements dy0
{
    public final int opcode;

    public ActionFunctionCases(final int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object a(final Object o) {
        switch (this.opcode){
            case 1: {
                final ki0 scope = (ki0)o;
                // A two-stop radial gradient whose radius is 0.75 of the scope's c() value and is
                // drawn around Y().
                final List colors = ii3.c0(new vw[] { new vw(vw.b(0.1f, io3.f)), new vw(vw.f) });
                final long center = scope.Y();
                final float radius = i23.c(scope.d()) * 0.75f;
                ki0.i0(scope, new ki2(colors, center, radius), i23.c(scope.d()) * 0.75f);
                return qj3.a;
            }
            default: {
                // The other opcodes are in ActionFunction and ActionFunctionLibrary.
                throw new IllegalArgumentException("opcode " + this.opcode);
            }
        }
    }
}
