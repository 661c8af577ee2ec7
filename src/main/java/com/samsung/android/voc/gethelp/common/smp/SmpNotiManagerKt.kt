/*
 * Copies fields from a push-message JSON object into a MembersSmpItem. The work runs in four
 * blocks, in order: top-level message fields, club fields, the nested actor object, and the nested
 * target object with its parent and myproduct children. Each block runs as an also on a
 * MsgExtractor object whose value is ignored, so the blocks only assign to item. Absent keys leave
 * the item's fields untouched, except category and activityType, which get defaults. Values are
 * read with as casts, so a key holding another type throws ClassCastException.
 */
package com.samsung.android.voc.gethelp.common.smp

import com.samsung.android.voc.common.util.JsonUtils

import org.json.JSONObject

/**
 * Fills the notification data with a message [json] and a [timestamp].
 */
fun fillMembersSmpItem(item: MembersSmpItem, json: JSONObject, timestamp: Long) {
    // Inside the blocks, this refers to item and it refers to the unused extractor.
    with(item) {
        MsgExtractor.RegularExtractor.also {
            if (json.has("betaProjectId")) {
                // org.json parses small numbers as Int and larger ones as Long. For example, 42
                // becomes 42L, and 3000000000 is already a Long; any other type fails the cast.
                betaProjectId = if (json.get("betaProjectId") is Int) {
                    (json.get("betaProjectId") as Int).toLong()
                } else {
                    json.get("betaProjectId") as Long
                }
            }

            if (json.has("timestamp")) {
                // The explicit this is needed because the parameter timestamp shadows the
                // property. Any value read here is replaced at the end.
                this.timestamp = (json.get("timestamp") as Number).toLong()
            }

            // A missing category becomes SUPPORT and a missing activityType becomes ADD, so these
            // two fields are always assigned.
            if (json.has("category")) {
                category = json.get("category") as String
            } else {
                category = "SUPPORT"
            }

            if (json.has("activityType")) {
                activityType = json.get("activityType") as String
            } else {
                activityType = "ADD"
            }

            if (json.has("countryCode")) {
                countryCode = json.get("countryCode") as String
            }

            if (json.has("pushInvisible")) {
                pushInvisible = json.get("pushInvisible") as Boolean
            }
        }

        MsgExtractor.ClubSpecificExtractor.also {
            if (json.has("content")) {
                content = json.get("content") as String
            }

            if (json.has("count")) {
                // count is stored as a String, so the JSON must hold it as a string and not a
                // number.
                count = json.get("count") as String
            }

            if (json.has("isBeta")) {
                isBeta = json.get("isBeta") as Boolean
            }

            if (json.has("id")) {
                id = json.get("id") as String
            }

            if (json.has("type")) {
                type = json.get("type") as String
            }
        }

        MsgExtractor.ActorExtractor.also {
            if (json.has("actor")) {
                // actor must be a JSON object. Each of its fields is copied only when present and
                // not JSON null, so explicit nulls keep the item's current values.
                val actorJson = json.get("actor") as JSONObject
                if (actorJson.has("type") && !actorJson.isNull("type")) {
                    actorType = actorJson.get("type") as String
                }

                if (actorJson.has("id") && !actorJson.isNull("id")) {
                    actorId = actorJson.get("id") as String
                }

                if (actorJson.has("name") && !actorJson.isNull("name")) {
                    actorName = actorJson.get("name") as String
                }

                if (actorJson.has("url") && !actorJson.isNull("url")) {
                    actorUrl = actorJson.get("url") as String
                }
            }
        }

        MsgExtractor.TargetExtractor.also {
            if (json.has("target")) {
                val targetJson = json.get("target") as JSONObject
                // type and productCategory are read whenever they are present, so they must hold
                // strings. id, content and url are skipped when they are JSON null.
                if (targetJson.has("type")) {
                    targetType = targetJson.get("type") as String
                }

                if (JsonUtils.hasAndNotNull(targetJson, "id")) {
                    targetId = targetJson.get("id") as String
                }

                if (JsonUtils.hasAndNotNull(targetJson, "content")) {
                    targetContent = targetJson.get("content") as String
                }

                if (targetJson.has("productCategory")) {
                    targetProductCategory = targetJson.get("productCategory") as String
                }

                if (JsonUtils.hasAndNotNull(targetJson, "url")) {
                    targetUrl = targetJson.get("url") as String
                }

                // parent is read only when present and non-null, but its four fields are read on
                // presence alone.
                if (JsonUtils.hasAndNotNull(targetJson, "parent")) {
                    val parent = targetJson.get("parent") as JSONObject
                    if (parent.has("type")) {
                        parentType = parent.get("type") as String
                    }

                    if (parent.has("id")) {
                        parentId = parent.get("id") as String
                    }

                    if (parent.has("content")) {
                        parentContent = parent.get("content") as String
                    }

                    if (parent.has("url")) {
                        parentUrl = parent.get("url") as String
                    }
                }

                // myproduct is read whenever present; only its ticketId is skipped when JSON null.
                if (targetJson.has("myproduct")) {
                    val myProduct = targetJson.get("myproduct") as JSONObject
                    if (JsonUtils.hasAndNotNull(myProduct, "ticketId")) {
                        myproductTicketId = myProduct.get("ticketId") as String
                    }

                    if (myProduct.has("productId")) {
                        myproductProductId = myProduct.get("productId") as String
                    }

                    if (myProduct.has("status")) {
                        myproductStatus = myProduct.get("status") as String
                    }
                }
            }
        }

        // This runs after every block, so the timestamp argument always replaces any timestamp
        // taken from the JSON.
        this.timestamp = timestamp
    }
}
