/*
 * Keeps the FDEF and IDEF bodies in two maps keyed by number, filled while the font program runs
 * and looked up when later programs call them. copy gives each user its own maps, so that
 * definitions added or replaced later stay separate.
 */
package com.aspose.font;

import java.util.HashMap;
import java.util.Map;

/**
 * What running a font program ('fpgm') leaves for the other programs: the bodies of the functions
 * (FDEF) and of the instructions (IDEF) that it defines, by number.
 */
class DecodedProgram
{
    private final Map<Integer, byte[]> functions = new HashMap<Integer, byte[]>();
    private final Map<Integer, byte[]> instructions = new HashMap<Integer, byte[]>();

    DecodedProgram()
    {
    }

    byte[] getFunction(int number)
    {
        // Null when no function with this number has been defined.
        return functions.get(number);
    }

    void setFunction(int number, byte[] body)
    {
        // Defining the same number again replaces the earlier body.
        functions.put(number, body);
    }

    byte[] getInstruction(int opcode)
    {
        return instructions.get(opcode);
    }

    void setInstruction(int opcode, byte[] body)
    {
        instructions.put(opcode, body);
    }

    /**
     * The number of functions that the program defines.
     */
    int size()
    {
        // Instruction definitions are not counted.
        return functions.size();
    }

    /**
     * A copy whose definitions can change without changing this program.
     */
    DecodedProgram copy()
    {
        DecodedProgram result = new DecodedProgram();
        // putAll copies only the map entries, so the body arrays are shared with the copy; writing
        // into a body's bytes shows up in both.
        result.functions.putAll(functions);
        result.instructions.putAll(instructions);
        return result;
    }
}
