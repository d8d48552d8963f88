/*
 * Fixed shell commands, each held as a program-and-arguments array for Runtime.exec.
 */
package com.mellelia.windthunder.util;

public enum ShellCommand {
    check_su_binary(new String[]{"/system/xbin/which","su"});     // [0] = program path, [1] = argument

    String[] command;
    ShellCommand(String[] command) {
        this.command = command;
    }
}
