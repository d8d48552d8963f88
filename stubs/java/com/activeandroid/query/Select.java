// Stand-in for ActiveAndroid's Select query: new Select().from(Type).where(clause, args...).execute() lists the matching rows.
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.List;

public class Select {
    public <T extends Model> From<T> from(Class<T> type) {
        return new From<T>(type);
    }

    public static class From<T extends Model> {
        private final Class<T> type;
        private String where;
        private String[] args;

        From(Class<T> type) {
            this.type = type;
        }

        public From<T> where(String where, Object... args) {
            this.where = where;
            this.args = new String[args.length];
            for (int i = 0; i < args.length; i++) this.args[i] = String.valueOf(args[i]);
            return this;
        }

        public List<T> execute() {
            return Model.select(type, where, args);
        }
    }
}
