// Stand-in for the ORM's Select query com.a.c.e: new e().a(Type).a(where, args...).b() lists the matching rows.
package com.a.c;

import com.a.g;

import java.util.List;

public class e {
    public <T extends g> From<T> a(Class<T> type) {
        return new From<T>(type);
    }

    public static class From<T extends g> {
        private final Class<T> type;
        private String where;
        private String[] args;

        From(Class<T> type) {
            this.type = type;
        }

        public From<T> a(String where, Object... args) {
            this.where = where;
            this.args = new String[args.length];
            for (int i = 0; i < args.length; i++) this.args[i] = String.valueOf(args[i]);
            return this;
        }

        public List<T> b() {
            return g.select(type, where, args);
        }
    }
}
