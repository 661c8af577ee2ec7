/*
 * Declares the abstract base for index objects and a builder interface that each subclass's static
 * nested builder implements. Empty nested classes act only as names: Alias under the builder
 * interface, one Key class per content source, and ObjectType. A static initializer builds a list
 * of four required index names when the class is first initialized. That list is local to the
 * initializer and is not kept in any field.
 */
package com.samsung.android.app.galaxyfinder.index.api.indexobjects;

import java.util.ArrayList;

/**
 * Base class for each individual IndexObject.
 */
public abstract class IndexObject {
    /**
     * The required indexes are ObjectId, ObjectType, ObjectVersion, ObjectAliasList
     */
    static {
        ArrayList<String> indexRequirements = new ArrayList<>();
        indexRequirements.add("ObjectId");
        indexRequirements.add("ObjectType");
        indexRequirements.add("ObjectVersion");
        indexRequirements.add("ObjectAliasList");
    }

    /**
     * Implemented by the index builders of the IndexObject subclasses
     */
    public interface IndexObjectBuilder {
        public static class Alias {

        }
    }

    /**
     * None of these nested classes declares a member, so they act only as names grouped under Key.
     */
    public static class Key {
        public static class Scrapbook {

        }

        public static class SamsungNotes {

        }

        public static class Gallery {

        }

        public static class S_Planner {

        }

        public static class Music {

        }

        public static class Messages {

        }

        public static class Memo {

        }

        public static class Email {

        }

        public static class Settings {

        }

        public static class MyFiles {

        }

        public static class Contacts {

        }
    }

    public static class ObjectType {
    }
}
